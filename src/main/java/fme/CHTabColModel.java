/*
 * One column of a CBTabela: its tag (the XML element and the name the code uses), its title, and
 * whether it is written to XML, edited on screen and shown. vld checks and formats its cells;
 * is_check shows it as a check box ("S" when ticked); disable_row_calc leaves it out of the row
 * formulas of autocalc.
 */
package fme;

class CHTabColModel {
    String col_tag;
    String col_name;
    boolean xml;
    boolean editable;
    boolean visible;
    CFType vld;
    boolean is_check = false;
    boolean disable_row_calc = false;

    CHTabColModel(String _tag, String _name, boolean _xml, boolean _editable, boolean _visible, CFType _vld) {
        col_tag = _tag;
        col_name = _name;
        xml = _xml;
        editable = _editable;
        visible = _visible;
        vld = _vld;
    }
}
