/*
 * Lookup table of the innovation activities entered in the CBData.Atividades data set: each row
 * is {atividade, design, tipologia}. refresh rebuilds it and refills the activity combos of the
 * tables registered with CBData.Atividades.addClient.
 */
package fme;

class CAtividades extends CTabela {
    CAtividades() {
        name = "Atividades";
    }
    void refresh() {
        data_table.clear();
        CBTabela a = CBData.Atividades;
        for (int i = 0; i < a.dados.size(); i++) {
            String atividade = a.getColValue("atividade", i);
            if (atividade.length() == 0) continue;
            data_table.add(new String[]{atividade, a.getColValue("design", i), a.getColValue("tipologia", i)});
        }
        a.refresh_clients(this);
    }
}
