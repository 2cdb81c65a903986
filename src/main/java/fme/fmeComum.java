/*
 * Shared look of the pages: fonts, the border of each block, the row-button icons and the
 * program's title used in print footers.
 */
package fme;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

class fmeComum {
    static String title = "Formulário de Candidatura - Sistema de Incentivos";

    static Font letra = new Font("Dialog", Font.PLAIN, 12);
    static Font letra_bold = new Font("Dialog", Font.BOLD, 12);
    static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);
    static Font letra_titulo = new Font("Dialog", Font.BOLD, 14);

    static Border blocoBorder = BorderFactory.createLineBorder(new Color(153, 153, 204), 1);

    static ImageIcon novaLinha = icone("+");
    static ImageIcon inserirLinha = icone("↳");
    static ImageIcon apagarLinha = icone("−");
    static ImageIcon copiarLinha = icone("❐");
    static ImageIcon subirLinha = icone("↑");

    /** A small icon drawn from one character, so the buttons need no image files. */
    static ImageIcon icone(String c) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(51, 51, 153));
        g.setFont(new Font("Dialog", Font.BOLD, 14));
        g.drawString(c, 8 - g.getFontMetrics().stringWidth(c) / 2, 13);
        g.dispose();
        return new ImageIcon(img);
    }
}
