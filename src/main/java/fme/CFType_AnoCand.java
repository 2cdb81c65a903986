/*
 * Year of the application: a four-digit year equal to the "ano_cand" of the configuration.
 */
package fme;

class CFType_AnoCand extends CFType_Ano {
    boolean setText(String _t, boolean interact) {
        min = max = _lib.to_int(CParseConfig.hconfig.get("ano_cand").toString());
        return super.setText(_t, interact);
    }
}
