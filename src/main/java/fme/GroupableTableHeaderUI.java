/*
 * Table header of several rows whose cells may span columns and rows: setH gives the number of
 * header rows, and add_col(col, row, col_span, row_span, text) places one cell, counting the
 * JTable's shown columns.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

class GroupableTableHeaderUI extends BasicTableHeaderUI {
    int nRows = 1;
    JTable table;
    Vector cells = new Vector();

    void setH(int n, JTable j) {
        nRows = n;
        table = j;
    }
    void add_col(int col, int row, int col_span, int row_span, String text) {
        cells.add(new Object[]{new int[]{col, row, col_span, row_span}, text});
    }
    /** Height of one header row, enough for the cell with the most lines. */
    int hRow() {
        int h = 20;
        for (int i = 0; i < cells.size(); i++) {
            Object[] c = (Object[]) cells.get(i);
            String t = (String) c[1];
            int lines = (t.length() - t.replace("<br>", "").length()) / 4 + 1;
            h = Math.max(h, (lines * 15 + 6) / ((int[]) c[0])[3]);
        }
        return h;
    }
    public Dimension getPreferredSize(JComponent c) {
        return new Dimension(header.getColumnModel().getTotalColumnWidth(), nRows * hRow());
    }
    public void paint(Graphics g, JComponent c) {
        TableColumnModel cm = header.getColumnModel();
        int h = hRow();
        for (int i = 0; i < cells.size(); i++) {
            int[] p = (int[]) ((Object[]) cells.get(i))[0];
            if (p[0] >= cm.getColumnCount()) continue;
            int x = 0, w = 0;
            for (int k = 0; k < p[0]; k++) x += cm.getColumn(k).getWidth();
            for (int k = p[0]; k < p[0] + p[2] && k < cm.getColumnCount(); k++) w += cm.getColumn(k).getWidth();
            Component r = header.getDefaultRenderer().getTableCellRendererComponent(
                table, ((Object[]) cells.get(i))[1], false, false, -1, p[0]);
            if (r instanceof JLabel) ((JLabel) r).setHorizontalAlignment(JLabel.CENTER);
            rendererPane.paintComponent(g, r, header, x, p[1] * h, w, p[3] * h, true);
        }
    }
}
