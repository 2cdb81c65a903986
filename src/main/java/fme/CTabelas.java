/*
 * Every lookup table of the application. The fixed ones are read from the resource CTabelas.txt;
 * Invs and Atividades are rebuilt from the investment and activity data sets; ENEIAreaF1 and
 * EstabsF1 share the rows of ENEIArea and Estabs and carry their own filter.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

class CTabelas {
    static HashMap tabs = new HashMap();

    static {
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(
                CTabelas.class.getResourceAsStream("CTabelas.txt"), "UTF-8"));
            CTabela t = null;
            for (String l; (l = r.readLine()) != null; ) {
                if (l.startsWith("#") || l.trim().length() == 0) continue;
                if (l.startsWith("[")) {
                    t = new CTabela(l.substring(1, l.indexOf(']')));
                    tabs.put(t.name, t);
                } else t.data_table.add(l.split("\\|", -1));
            }
            r.close();
        } catch (Exception e) {
            throw new RuntimeException("CTabelas.txt: " + e);
        }
    }

    static CTabela SimNao = getTabByName("SimNao");
    static CTabela TipoInovacao = getTabByName("TipoInovacao");
    static CTabela TipoMercado = getTabByName("TipoMercado");
    static CTabela NovoExist = getTabByName("NovoExist");
    static CTabela Pais = getTabByName("Pais");
    static CTabela BensServicos = getTabByName("BensServicos");
    static CTabela AreasFunc = getTabByName("AreasFunc");
    static CTabela NiveisQual = getTabByName("NiveisQual");
    static CTabela ENEIDominio = getTabByName("ENEIDominio");
    static CTabela ENEIArea = getTabByName("ENEIArea");
    static CTabela ENEIAreaF1 = copia(ENEIArea, "ENEIAreaF1");
    static CTabela NUTS_II = getTabByName("NUTS_II");
    static CTabela Concelhos = getTabByName("Concelhos");
    static CTabela Estabs = getTabByName("Estabs");
    static CTabela EstabsF1 = copia(Estabs, "EstabsF1");
    static CTabela FontesFinan = getTabByName("FontesFinan");
    static CTabela MercadoInterv = getTabByName("MercadoInterv");
    static CTabela RubricasSNC = getTabByName("RubricasSNC");
    static CTabela TipoDesp = getTabByName("TipoDesp");
    static CTabela TipoProj1 = getTabByName("TipoProj1");
    static CTabela TipoProj2 = getTabByName("TipoProj2");
    static CInvs Invs = (CInvs) add(new CInvs());
    static CAtividades Atividades = (CAtividades) add(new CAtividades());

    static CTabela getTabByName(String name) {
        return (CTabela) tabs.get(name);
    }
    static CTabela add(CTabela t) {
        tabs.put(t.name, t);
        return t;
    }
    /** A table with the same rows as t, under another name, for its own filter. */
    static CTabela copia(CTabela t, String name) {
        CTabela c = add(new CTabela(name));
        c.data_table = t.data_table;
        return c;
    }
}
