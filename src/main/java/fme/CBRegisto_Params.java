/*
 * Parameters of the application, with no page of their own: the application year (ano_cand) and
 * the scope (ambito), taken from the configuration when cleared and read back from the file.
 * Tables bound through bind_ano_cand_update relabel their year columns when ano_cand changes.
 */
package fme;

import java.util.Vector;

class CBRegisto_Params extends CBRegisto {
    Vector ano_cand_update = new Vector();

    CBRegisto_Params() {
        tag = "Params";
        started = true;
        Campos.add(new CHCampo("ano_cand", CFLib.VLD_ANO, this));
        Campos.add(new CHCampo("ambito", null, this));
    }
    void bind_ano_cand_update(CBTabela t) {
        ano_cand_update.add(t);
        t.on_external_update("ano_cand");
    }
    public void Clear() {
        getByName("ano_cand").setStringValue(CParseConfig.hconfig.get("ano_cand").toString());
        getByName("ambito").setStringValue(CParseConfig.hconfig.get("ambito").toString());
        on_update("ano_cand");
    }
    void after_open() {
        on_update("ano_cand");
    }
    void on_update(String _tag) {
        if (_tag.equals("ano_cand"))
            for (int i = 0; i < ano_cand_update.size(); i++) ((CBTabela) ano_cand_update.get(i)).on_external_update(_tag);
    }
}
