/*
 * The promoter's innovation activities, each with its operation type and innovation type. It has
 * no page here: its rows come from the application file, and CTabelas.Atividades is rebuilt from
 * them for the activity combos.
 */
package fme;

class CBTabela_Atividades extends CBTabela_Campos {
    public SteppedComboBox cboTipoProj = null;

    CBTabela_Atividades() {
        super("Atividades", 0, "atividade", "design", "tipologia", "tipologia_d", "inovacao", "inovacao_d");
    }
    void after_open() {
        CTabelas.Atividades.refresh();
    }
}
