/*
 * The text area of the CriteriosSelecao3 page that shows the "justificacao" of the row selected in CBData.DominiosPrioritarios: what is
 * typed goes into that row, and the label beside it counts the characters left of 9000.
 * on_update2, called as the selected row changes, refreshes the count and lets the text be edited
 * only while a row is selected. The text is kept in the table, so this set writes no XML.
 */
package fme;

class CBRegisto_DadosDominioPrioritario extends CBRegisto {
    Frame_CriteriosSelecao3 P;
    int limite = 9000;

    public String getPagina() { return "CriteriosSelecao3"; }

    CBRegisto_DadosDominioPrioritario() {
        tag = "DadosDominioPrioritario";
        P = (Frame_CriteriosSelecao3) fmeApp.Paginas.getPage("CriteriosSelecao3");
        if (P == null) return;
        started = true;
        Campos.add(new CHCampo_TextArea("justificacao", P.getjTextArea_Dominios_Txt(), this));
    }
    void on_update(String _tag) {
        int n = CBData.DominiosPrioritarios.detalhe;
        if (n >= 0 && n < CBData.DominiosPrioritarios.dados.size()) CBData.DominiosPrioritarios.setColValue("justificacao", n, P.getjTextArea_Dominios_Txt().getText());
        on_update2();
    }
    void on_update2() {
        int n = CBData.DominiosPrioritarios.detalhe;
        P.getjTextArea_Dominios_Txt().setEnabled(n >= 0 && n < CBData.DominiosPrioritarios.dados.size());
        P.jLabel_Dominios_Count.setText("" + (limite - P.getjTextArea_Dominios_Txt().getText().length()) + "/" + limite);
    }
}
