/*
 * The title of a page, at its top left.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JLabel;

class LabelTitulo extends JLabel {
    private static final long serialVersionUID = 1L;

    LabelTitulo(String titulo) {
        super(titulo);
        setFont(fmeComum.letra_titulo);
        setForeground(new java.awt.Color(51, 51, 153));
        setBounds(new Rectangle(15, 10, 500, 20));
    }
}
