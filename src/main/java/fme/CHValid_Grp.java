/*
 * A group of the error list: the messages of one data set (owner, a CBRegisto or CBTabela) under
 * a title, or, for a page, the groups of its data sets under the page caption. Empty groups are
 * not kept.
 */
package fme;

import java.util.Vector;

class CHValid_Grp {
    Object owner;
    String titulo;
    Vector msgs = new Vector();
    Vector grps = new Vector();

    CHValid_Grp(Object _owner, String _titulo) {
        owner = _owner;
        titulo = _titulo;
    }
    CHValid_Grp(String _titulo) {
        this(null, _titulo);
    }
    void add_msg(CHValid_Msg m) {
        m.grp = this;
        msgs.add(m);
    }
    void add_grp(CHValid_Grp g) {
        if (g != null && g.count() > 0) grps.add(g);
    }
    /** Messages of this group and of its groups. */
    int count() {
        int n = msgs.size();
        for (int i = 0; i < grps.size(); i++) n += ((CHValid_Grp) grps.get(i)).count();
        return n;
    }
    /** Every message, in order, with those of the groups after this group's own. */
    Vector all_msgs(Vector v) {
        v.addAll(msgs);
        for (int i = 0; i < grps.size(); i++) ((CHValid_Grp) grps.get(i)).all_msgs(v);
        return v;
    }
}
