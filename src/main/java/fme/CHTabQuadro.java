/*
 * Shows a CBTabela in its JTable: only the visible columns, in model order (vis maps a JTable
 * column to its model column), with their widths (a fraction of width), alignment, check boxes and
 * combo boxes. Edited cells are checked by their column's field type and kept through setColValue,
 * then the table's on_update runs. row_editable and row_autocalc, made by start_rows, lock rows
 * and hold their "$soma" formulas; selecting a row calls the table's on_row.
 */
package fme;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class CHTabQuadro {
    CBTabela tab;
    JTable j;
    int width = 0;
    int[] vis = new int[0];
    boolean[] row_editable;
    String[] row_autocalc;
    AbstractTableModel model;

    void init(CBTabela t, JTable _j) {
        tab = t;
        j = _j;
        int n = 0;
        for (int c = 0; c < t.cols.length; c++) if (t.cols[c].visible) n++;
        vis = new int[n];
        n = 0;
        for (int c = 0; c < t.cols.length; c++) if (t.cols[c].visible) vis[n++] = c;
        model = new AbstractTableModel() {
            private static final long serialVersionUID = 1L;
            public int getRowCount() { return tab.dados.size(); }
            public int getColumnCount() { return vis.length; }
            public String getColumnName(int c) { return titulo(vis[c]); }
            public Class getColumnClass(int c) { return tab.cols[vis[c]].is_check ? Boolean.class : String.class; }
            public boolean isCellEditable(int r, int c) { return tab.isCellEditable(r, vis[c]); }
            public Object getValueAt(int r, int c) {
                if (r >= tab.dados.size()) return "";
                CHTabColModel m = tab.cols[vis[c]];
                String v = ((String[]) tab.dados.get(r))[vis[c]];
                if (m.is_check) return Boolean.valueOf("S".equals(v));
                if (m.vld == null || v.length() == 0) return v;
                m.vld.setString(v);
                return m.vld.getText();
            }
            public void setValueAt(Object o, int r, int c) { CHTabQuadro.this.setValueAt(o, r, c, true); }
        };
        j.setModel(model);
        j.setSurrendersFocusOnKeystroke(true);
        j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        j.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) tab.on_row(j.getSelectedRow());
            }
        });
        if (j instanceof JTable_Tip) ((JTable_Tip) j).tab = t;
    }
    String titulo(int c) {
        String s = tab.cols[c].col_name;
        return s.indexOf('<') >= 0 && !s.startsWith("<html>") ? "<html><center>" + s + "</center></html>" : s;
    }
    /** Keeps a value typed or pasted into JTable column c (an emptied cell stays ""); interact shows refusals. */
    void setValueAt(Object o, int r, int c, boolean interact) {
        if (r >= tab.dados.size() || !tab.isCellEditable(r, vis[c])) return;
        CHTabColModel m = tab.cols[vis[c]];
        String v;
        if (m.is_check) v = Boolean.TRUE.equals(o) || "S".equals(o) ? "S" : "";
        else {
            v = o == null ? "" : o.toString();
            if (m.vld != null) {
                if (!m.vld.setText(v, interact)) return;
                if (v.length() > 0) v = m.vld.getString();
            }
        }
        if (v.equals(((String[]) tab.dados.get(r))[vis[c]])) return;
        tab.setColValue(m.col_tag, r, v);
        tab.on_update(m.col_tag, r, v);
        if (interact) j.repaint();
    }
    void changed() {
        model.fireTableDataChanged();
    }

    void start_rows() {
        row_editable = new boolean[tab.dados.size()];
        row_autocalc = new String[tab.dados.size()];
        for (int i = 0; i < row_editable.length; i++) row_editable[i] = true;
    }
    /** The JTable column of model column c, or null when it is hidden. */
    TableColumn coluna(int c) {
        for (int k = 0; k < vis.length; k++) if (vis[k] == c) return j.getColumnModel().getColumn(k);
        return null;
    }
    TableColumn set_col(int c, double w) {
        TableColumn tc = coluna(c);
        if (tc != null) tc.setPreferredWidth((int) (w * width));
        return tc;
    }
    void set_col_text(int c, double w, String align) {
        TableColumn tc = set_col(c, w);
        if (tc == null) return;
        TableCellRenderer r = "R".equals(align) ? CFLib.TCRenderer_Rigth
            : "C".equals(align) ? (TableCellRenderer) CFLib.TCRenderer_Center : new DefaultTableCellRenderer();
        tc.setCellRenderer(r);
        JTextField f = new JTextField();
        if ("R".equals(align)) f.setHorizontalAlignment(JTextField.RIGHT);
        if ("C".equals(align)) f.setHorizontalAlignment(JTextField.CENTER);
        tc.setCellEditor(new DefaultCellEditor(f));
    }
    void set_col_check(int c, double w) {
        TableColumn tc = set_col(c, w);
        if (tc != null) tc.setCellEditor(new DefaultCellEditor(new JCheckBox()));
    }
    /** Combo of column dcol of lookup table t; the cell keeps the text chosen. */
    SteppedComboBox set_col_comboS(int c, double w, String align, CTabela t, int dcol, int popup) {
        SteppedComboBox cbo = new SteppedComboBox(popup);
        if (t != null) t._populateComboBox(cbo, dcol);
        TableColumn tc = set_col(c, w);
        if (tc != null) {
            tc.setCellEditor(new DefaultCellEditor(cbo));
            if ("C".equals(align)) tc.setCellRenderer(CFLib.TCRenderer_Center);
        }
        return cbo;
    }
    /** Combo of the codes of table t, refilled as t changes. */
    SteppedComboBox set_col_comboD(int c, double w, String align, CTabela t, int dcol, int popup) {
        return set_col_comboS(c, w, align, t, 0, popup);
    }
    /** Combo refilled for the row being edited by the table's own _filter_populate_… method. */
    SteppedComboBox set_col_comboF(int c, double w, String align, CTabela t, int dcol, int popup) {
        final SteppedComboBox cbo = set_col_comboS(c, w, align, t, dcol, popup);
        TableColumn tc = coluna(c);
        if (tc == null) return cbo;
        Method m = null;
        for (Method x : tab.getClass().getDeclaredMethods())
            if (x.getName().startsWith("_filter_populate_")) m = x;
        final Method f = m;
        tc.setCellEditor(new DefaultCellEditor(cbo) {
            private static final long serialVersionUID = 1L;
            public Component getTableCellEditorComponent(JTable table, Object value, boolean sel, int row, int col) {
                try {
                    if (f != null) { f.setAccessible(true); f.invoke(tab, cbo, row); }
                } catch (Exception e) { throw new RuntimeException(e); }
                Component comp = super.getTableCellEditorComponent(table, value, sel, row, col);
                if (f == null) cbo.setSelectedItem(value);
                return comp;
            }
        });
        return cbo;
    }
    /** Filtered combo of codes. */
    SteppedComboBox set_col_comboFD(int c, double w, String align, CTabela t, int dcol, int popup) {
        return set_col_comboF(c, w, align, t, 0, popup);
    }
    void __garbage_stop_editing() {
        if (j.isEditing() && j.getCellEditor() != null) j.getCellEditor().stopCellEditing();
    }
    /** Shows the column titles again after they change. */
    void repaint_col_names() {
        for (int k = 0; k < vis.length; k++) j.getColumnModel().getColumn(k).setHeaderValue(titulo(vis[k]));
        j.getTableHeader().repaint();
    }
}
