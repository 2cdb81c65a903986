/*
 * Base of the field types: checks text typed into a field (setText), loads the value kept in
 * memory and in the XML file (setString), and gives back both forms (getString, getText). This
 * base accepts any text and keeps it as it is.
 */
package fme;

class CFType {
    String s = "";

    boolean setText(String _t, boolean interact) { s = _t; return true; }
    boolean setString(String _s) { s = _s; return true; }
    String getString() { return s; }
    String getText() { return s; }

    void erro(String msg, boolean interact) {
        if (interact) javax.swing.JOptionPane.showMessageDialog(null, msg, "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
    }
}
