/*
 * The programme's mark shown at the top right of every page.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class Label2020 extends JLabel {
    private static final long serialVersionUID = 1L;

    Label2020() {
        super("Portugal 2020");
        setFont(fmeComum.letra_bold);
        setForeground(new java.awt.Color(51, 51, 153));
        setHorizontalAlignment(SwingConstants.RIGHT);
        setBounds(new Rectangle(fmeApp.width - 235, 10, 180, 20));
    }
}
