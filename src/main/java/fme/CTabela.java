/*
 * A lookup table of rows of text (data_table holds String[]), with the code in column cCol and the
 * description in dCol. set_filter limits the rows that fill combo boxes and that getIndexFromCode
 * counts; lookup always searches every row.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CTabela {
    String name = "";
    int cCol = 0;
    int dCol = 1;
    Vector data_table = new Vector();
    int f_col = -1;
    String f_val = "";

    CTabela() { }
    CTabela(String _name) { name = _name; }

    /** Column ret of the first row whose column col equals v, or null. */
    String lookup(int col, String v, int ret) {
        for (int i = 0; i < data_table.size(); i++) {
            String[] r = (String[]) data_table.get(i);
            if (col < r.length && r[col].equals(v)) return ret < r.length ? r[ret] : "";
        }
        return null;
    }
    String getDesign(String code) {
        String d = lookup(cCol, code, dCol);
        return d == null ? "" : d;
    }
    void set_filter(int col, String v) {
        f_col = col;
        f_val = v;
    }
    /** Rows that pass the filter. */
    Vector rows() {
        if (f_col < 0) return data_table;
        Vector v = new Vector();
        for (int i = 0; i < data_table.size(); i++) {
            String[] r = (String[]) data_table.get(i);
            if (f_col < r.length && r[f_col].equals(f_val)) v.add(r);
        }
        return v;
    }
    /** Position of the code among the filtered rows, or -1. */
    int getIndexFromCode(String code) {
        Vector v = rows();
        for (int i = 0; i < v.size(); i++) if (((String[]) v.get(i))[cCol].equals(code)) return i;
        return -1;
    }
    /** Column col of the idx-th filtered row, counting from 1 as the combo boxes do after "". */
    String getColFromIndex(int idx, int col) {
        Vector v = rows();
        if (idx < 1 || idx > v.size()) return "";
        return ((String[]) v.get(idx - 1))[col];
    }
    void _populateComboBox(JComboBox cbo) { _populateComboBox(cbo, dCol); }
    /** Fills the combo with "" and column col of the filtered rows. */
    void _populateComboBox(JComboBox cbo, int col) {
        cbo.removeAllItems();
        cbo.addItem("");
        Vector v = rows();
        for (int i = 0; i < v.size(); i++) cbo.addItem(((String[]) v.get(i))[col]);
    }
}
