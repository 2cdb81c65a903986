/*
 * Table cell renderer that aligns its text to the right, for numbers.
 */
package fme;

import javax.swing.table.DefaultTableCellRenderer;

class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    DefaultTableCellRenderer_RIGTH() {
        setHorizontalAlignment(RIGHT);
    }
}
