/*
 * Binds one text area on the "CriteriosSelecao4" page as the "fundamenta" field, keeps its
 * remaining-characters counter against a fixed 9000-character limit, and validates only its
 * length. If the page is missing, initialize is skipped and no field is registered.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Dominios extends CBRegisto{
    @Override public String getPagina() { return "CriteriosSelecao4";}

    Frame_CriteriosSelecao4 P;
    int limite;

    CBRegisto_Dominios(){
        limite = 9000;
        P = (Frame_CriteriosSelecao4)fmeApp.Paginas.getPage("CriteriosSelecao4");
        if (P == null) return;
        initialize();
    }

    void initialize(){
        tag = "Dominios";
        started = true;
        String[] s = {"S"};
        Campos.add(new CHCampo_TextArea("fundamenta",P.getJTextArea_Dominios_Fundam(), this));
    }

    /**
     * The tag argument is ignored; every update recomputes the one counter, e.g. 120 characters
     * shows "8880/9000".
     */
    @Override void on_update(String tag){
        CHCampo chc = getByName("fundamenta");
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
            int n = jta.getText().length();
            P.jLabel_Count_Dominios_Fundam.setText("" + (limite-n) + "/" + limite);
        }
    }


    CHValid_Grp validar(CHValid_Grp err_list){
        if (err_list == null) err_list = new CHValid_Grp(this,"Fundamentação da inserção");
        extract();
        CHCampo fundamenta = getByName("fundamenta");
        String erro = "Texto demasiado extenso. Por favor, abrevie até "+ limite +" caracteres.";
        // An empty text passes; only text longer than the limit adds a message.
        if (!fundamenta.isEmpty() && fundamenta.v.length()>limite) err_list.add_msg(new CHValid_Msg("fundamenta",erro));
        return err_list;
    }
    
}
