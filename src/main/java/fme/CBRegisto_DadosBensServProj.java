/*
 * The text area of the Mercados page that shows the "texto" of the row selected in CBData.BensServProj: what is
 * typed goes into that row, and the label beside it counts the characters left of 1000.
 * on_update2, called as the selected row changes, refreshes the count and lets the text be edited
 * only while a row is selected. The text is kept in the table, so this set writes no XML.
 */
package fme;

class CBRegisto_DadosBensServProj extends CBRegisto {
    Frame_Mercados P;
    int limite = 1000;

    public String getPagina() { return "Mercados"; }

    CBRegisto_DadosBensServProj() {
        tag = "DadosBensServProj";
        P = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");
        if (P == null) return;
        started = true;
        Campos.add(new CHCampo_TextArea("texto", P.getjTextArea_BensServProj_Txt(), this));
    }
    void on_update(String _tag) {
        int n = CBData.BensServProj.detalhe;
        if (n >= 0 && n < CBData.BensServProj.dados.size()) CBData.BensServProj.setColValue("texto", n, P.getjTextArea_BensServProj_Txt().getText());
        on_update2();
    }
    void on_update2() {
        int n = CBData.BensServProj.detalhe;
        P.getjTextArea_BensServProj_Txt().setEnabled(n >= 0 && n < CBData.BensServProj.dados.size());
        P.jLabel_BensServProj_Count.setText("" + (limite - P.getjTextArea_BensServProj_Txt().getText().length()) + "/" + limite);
    }
}
