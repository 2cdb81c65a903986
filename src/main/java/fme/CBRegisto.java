/*
 * Base of a page's set of fields (Campos, each a CHCampo). It reads the screen into the fields
 * (extract), clears them, writes them as XML under its tag and reads them back from an opened
 * application file. Subclasses bind their fields to a page and add on_update and validar.
 */
package fme;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class CBRegisto {
    Vector Campos = new Vector();
    String tag = "";
    boolean started = false;
    boolean force_xml = false;

    public String getPagina() { return ""; }

    CHCampo getByName(String _tag) {
        for (int i = 0; i < Campos.size(); i++)
            if (((CHCampo) Campos.get(i)).tag.equals(_tag)) return (CHCampo) Campos.get(i);
        return null;
    }
    void extract() {
        for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.get(i)).extract();
    }
    void on_update(String _tag) { }
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) err_list = new CHValid_Grp(this, tag);
        return err_list;
    }
    public void Clear() {
        for (int i = 0; i < Campos.size(); i++) ((CHCampo) Campos.get(i)).clear();
    }
    void after_open() { }
    /** Extra XML written after the field of that tag. */
    String on_xml(String _tag) { return ""; }

    /** The fields as XML, without the enclosing element. */
    public String xmlPrintEnd() {
        extract();
        String s = "";
        for (int i = 0; i < Campos.size(); i++) {
            CHCampo c = (CHCampo) Campos.get(i);
            s += _lib.xml_encode(c.tag, c.v) + on_xml(c.tag);
        }
        return s;
    }
    public String xmlPrint() {
        return "<" + tag + ">\n" + xmlPrintEnd() + "</" + tag + ">\n";
    }
    /** Sets each field from the child element of the same name. */
    void xmlRead(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            CHCampo c = getByName(n.getNodeName());
            if (c != null) c.setStringValue(n.getTextContent());
        }
    }
}
