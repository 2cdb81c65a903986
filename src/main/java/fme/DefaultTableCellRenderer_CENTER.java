/*
 * Table cell renderer that centres its text.
 */
package fme;

import javax.swing.table.DefaultTableCellRenderer;

class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    DefaultTableCellRenderer_CENTER() {
        setHorizontalAlignment(CENTER);
    }
}
