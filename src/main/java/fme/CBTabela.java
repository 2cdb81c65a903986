/*
 * Base of a page's row table: the column models (cols), the rows (dados, each a String[] of kept
 * values), and the handler that shows them in a JTable. It edits rows (add, insert, copy, delete,
 * move up), pastes rows from the clipboard, computes row formulas (autocalc), checks rows for
 * missing cells (isIncompletAll), and writes the rows as XML under its tag and reads them back.
 * Tables with a key column (keyCol) have fixed rows that keep their key and its "_d" description.
 */
package fme;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class CBTabela {
    CHTabColModel[] cols = new CHTabColModel[0];
    Vector dados = new Vector();
    CHTabQuadro handler;
    GroupableTableHeaderUI ui;
    String tag = "";
    boolean started = false;
    boolean force_xml = false;
    int keyCol = -1;
    int n_ini = -1;
    /** Tables whose combo is filled from this one: {CBTabela, column tag, JComboBox, text}. */
    Vector clients = new Vector();

    public String getPagina() { return ""; }

    void init_dados(int n) {
        if (n_ini < 0) n_ini = n;
        dados.clear();
        for (int i = 0; i < n; i++) dados.add(new_row());
        changed();
    }
    String[] new_row() {
        String[] r = new String[cols.length];
        for (int j = 0; j < r.length; j++) r[j] = "";
        return r;
    }
    void init_handler(JTable j) { init_handler(new CHTabQuadro(), j); }
    void init_handler(CHTabQuadro h, JTable j) {
        handler = h;
        h.init(this, j);
    }
    void changed() {
        if (handler != null) handler.changed();
    }

    int getColIndex(String col_tag) {
        for (int j = 0; j < cols.length; j++) if (cols[j].col_tag.equals(col_tag)) return j;
        return -1;
    }
    int getColIndexByName(String col_name) {
        for (int j = 0; j < cols.length; j++) if (cols[j].col_name.equals(col_name)) return j;
        return -1;
    }
    String getColValue(String col_tag, int row) {
        int j = getColIndex(col_tag);
        if (j < 0 || row < 0 || row >= dados.size()) return "";
        String v = ((String[]) dados.get(row))[j];
        return v == null ? "" : v;
    }
    void setColValue(String col_tag, int row, String v) {
        int j = getColIndex(col_tag);
        if (j < 0 || row < 0 || row >= dados.size()) return;
        ((String[]) dados.get(row))[j] = v == null ? "" : v;
    }
    /** Column ret of the first row whose column col holds v, or "". */
    String lookup(String col, String v, String ret) {
        for (int i = 0; i < dados.size(); i++)
            if (getColValue(col, i).equals(v)) return getColValue(ret, i);
        return "";
    }

    /** A row is empty when every cell the user edits is empty. */
    boolean isRowEmpty(int row) {
        String[] r = (String[]) dados.get(row);
        for (int j = 0; j < cols.length; j++)
            if (cols[j].editable && r[j] != null && r[j].length() > 0) return false;
        return true;
    }
    boolean isEmpty() {
        for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
        return true;
    }
    boolean isColEmpty(int col) {
        for (int i = 0; i < dados.size(); i++) if (((String[]) dados.get(i))[col].length() > 0) return false;
        return true;
    }
    /** Cells of a row that is not empty, marked 'R' in mask and empty; null when none. */
    TabError[] isIncompletAll(int row, String mask) {
        if (isRowEmpty(row)) return null;
        Vector e = new Vector();
        String[] r = (String[]) dados.get(row);
        for (int j = 0; j < mask.length() && j < cols.length; j++)
            if (mask.charAt(j) == 'R' && r[j].length() == 0) e.add(new TabError(row, cols[j].col_name));
        return e.isEmpty() ? null : (TabError[]) e.toArray(new TabError[0]);
    }
    double getSum(String col) {
        double s = 0;
        for (int i = 0; i < dados.size(); i++) s += _lib.to_double(getColValue(col, i));
        return _lib.round(s);
    }
    double getSumIf(String col, String col_if, String v) {
        double s = 0;
        for (int i = 0; i < dados.size(); i++)
            if (getColValue(col_if, i).equals(v)) s += _lib.to_double(getColValue(col, i));
        return _lib.round(s);
    }
    /** Numbers the rows that are not empty 1, 2, 3… in column col. */
    void numerar(int col) {
        int n = 0;
        for (int i = 0; i < dados.size(); i++)
            ((String[]) dados.get(i))[col] = isRowEmpty(i) ? "" : "" + (++n);
    }
    /** Runs the row formulas "$soma(+a,-b,…)" of the handler on every number column that takes them. */
    void autocalc() {
        if (handler == null || handler.row_autocalc == null) return;
        for (int i = 0; i < handler.row_autocalc.length && i < dados.size(); i++) {
            String f = handler.row_autocalc[i];
            if (f == null || !f.startsWith("$soma(")) continue;
            String[] t = f.substring(6, f.length() - 1).split(",");
            for (int j = 0; j < cols.length; j++) {
                if (cols[j].disable_row_calc || cols[j].vld == null) continue;
                double s = 0;
                boolean any = false;
                for (int k = 0; k < t.length; k++) {
                    String v = ((String[]) dados.get(Integer.parseInt(t[k].trim().substring(1))))[j];
                    if (v.length() == 0) continue;
                    any = true;
                    s += (t[k].trim().charAt(0) == '-' ? -1 : 1) * _lib.to_double(v);
                }
                ((String[]) dados.get(i))[j] = any ? _lib.to_string(_lib.round(s)) : "";
            }
        }
        changed();
    }

    void add_row() {
        dados.add(new_row());
        changed();
    }
    void ins_row_at(int n) { ins_row_at(n, true); }
    void ins_row_at(int n, boolean upd) {
        dados.insertElementAt(new_row(), Math.max(0, Math.min(n, dados.size())));
        if (upd) changed();
    }
    void del_row_at(int n) {
        if (n >= 0 && n < dados.size()) dados.remove(n);
        changed();
    }
    int selected() {
        if (handler == null) return -1;
        handler.__garbage_stop_editing();
        return handler.j.getSelectedRow();
    }
    void select(int n) {
        changed();
        if (handler != null && n >= 0 && n < dados.size()) handler.j.setRowSelectionInterval(n, n);
    }
    boolean on_add_row() {
        selected();
        add_row();
        select(dados.size() - 1);
        return true;
    }
    boolean on_ins_row() {
        int n = selected();
        if (n < 0) return on_add_row();
        ins_row_at(n);
        select(n);
        return true;
    }
    boolean on_copy_row() {
        int n = selected();
        if (n < 0) return false;
        ins_row_at(n + 1, false);
        dados.setElementAt(((String[]) dados.get(n)).clone(), n + 1);
        after_rows();
        select(n + 1);
        return true;
    }
    boolean on_del_row() { return on_del_row(true); }
    /** Deletes the selected row; upd also redraws the table, as in ins_row_at. */
    boolean on_del_row(boolean upd) {
        int n = selected();
        if (n < 0) return false;
        dados.remove(n);
        after_rows();
        if (upd) select(Math.min(n, dados.size() - 1));
        return true;
    }
    /** Swaps the selected row with the one above it. */
    boolean on_up_row() {
        int n = selected();
        if (n < 1) return false;
        Object r = dados.get(n);
        dados.setElementAt(dados.get(n - 1), n);
        dados.setElementAt(r, n - 1);
        after_rows();
        select(n - 1);
        return true;
    }
    /** After rows move, numbering and totals follow as after an edit of the first column. */
    void after_rows() {
        if (dados.size() > 0 && cols.length > 0) on_update(cols[0].col_tag, 0, getColValue(cols[0].col_tag, 0));
        changed();
    }

    /** Pastes clipboard rows (tab-separated, as spreadsheets copy them) at the selected cell. */
    public void on_paste_data() {
        int r = selected();
        int c = handler == null ? 0 : handler.j.getSelectedColumn();
        paste(r < 0 ? 0 : r, c < 0 ? 0 : c);
    }
    /** Pastes clipboard rows over the table from its first row and first column. */
    public void on_paste_data2() {
        selected();
        paste(0, 0);
    }
    void paste(int r0, int vc0) {
        String s;
        try {
            s = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        } catch (Exception e) {
            return;
        }
        String[] linhas = s.split("\r?\n");
        for (int i = 0; i < linhas.length; i++) {
            int row = r0 + i;
            if (row >= dados.size()) {
                if (keyCol >= 0) break;
                add_row();
            }
            String[] cel = linhas[i].split("\t", -1);
            for (int k = 0; k < cel.length && vc0 + k < handler.vis.length; k++)
                handler.setValueAt(cel[k].trim(), row, vc0 + k, false);
        }
        changed();
    }

    void on_update(String colname, int nRow, String v) { }
    void on_row(int nRow) { }
    public void on_external_update(String _tag) { }
    boolean isCellEditable(int i, int j) {
        return cols[j].editable && (handler == null || handler.row_editable == null || handler.row_editable[i]);
    }
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) err_list = new CHValid_Grp(this, tag);
        return err_list;
    }
    /** Empties the table: fixed rows keep their key and its description, other tables go back to their first row count. */
    public void Clear() {
        if (handler != null) handler.__garbage_stop_editing();
        if (keyCol < 0) {
            init_dados(Math.max(n_ini, 0));
            return;
        }
        int d = getColIndex(cols[keyCol].col_tag + "_d");
        for (int i = 0; i < dados.size(); i++) {
            String[] r = (String[]) dados.get(i);
            for (int j = 0; j < r.length; j++) if (j != keyCol && j != d) r[j] = "";
        }
        changed();
    }
    void after_open() { }

    /** Registers a combo of table t, column col, to be filled from this table. */
    void addClient(CBTabela t, String col, JComboBox cbo, String msg) {
        clients.add(new Object[]{t, col, cbo, msg});
    }
    /** Refills each client combo with "" and the codes of lookup table src. */
    void refresh_clients(CTabela src) {
        for (int i = 0; i < clients.size(); i++) {
            Object[] c = (Object[]) clients.get(i);
            if (((CBTabela) c[0]).started) src._populateComboBox((JComboBox) c[2], 0);
        }
    }

    String on_xml(String _tag, int row, String v) { return ""; }
    public String xmlPrint() {
        if (handler != null) handler.__garbage_stop_editing();
        String s = "<" + tag + ">\n";
        for (int i = 0; i < dados.size(); i++) {
            if (!force_xml && keyCol < 0 && isRowEmpty(i)) continue;
            s += "<Reg>\n";
            String[] r = (String[]) dados.get(i);
            for (int j = 0; j < cols.length; j++)
                if (cols[j].xml) s += _lib.xml_encode(cols[j].col_tag, r[j]) + on_xml(cols[j].col_tag, i, r[j]);
            s += "</Reg>\n";
        }
        return s + "</" + tag + ">\n";
    }
    /** Reads the rows of element e: by key for fixed rows, otherwise in place of the rows held. */
    void xmlRead(Element e) {
        if (keyCol < 0) init_dados(0);
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !n.getNodeName().equals("Reg")) continue;
            int row = -1;
            if (keyCol >= 0) {
                String k = "";
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                    if (c.getNodeName().equals(cols[keyCol].col_tag)) k = c.getTextContent();
                for (int i = 0; i < dados.size() && row < 0; i++) if (getColValue(cols[keyCol].col_tag, i).equals(k)) row = i;
                if (row < 0) continue;
            } else {
                dados.add(new_row());
                row = dados.size() - 1;
            }
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) setColValue(c.getNodeName(), row, c.getTextContent());
        }
        changed();
    }
}
