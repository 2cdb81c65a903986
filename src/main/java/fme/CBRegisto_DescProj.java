/*
 * Binds each text area of the "DescProj" page as a numbered text field ("texto_1", "texto_2", …),
 * keeps a remaining-characters counter beside each, and validates them. The constructor looks the
 * page up and, if it is absent, registers no fields and leaves the record unstarted. after_open
 * refreshes every counter once the record is loaded, on_update refreshes one as its text changes,
 * and validar_1 extracts the values before checking them.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_DescProj extends CBRegisto{
    @Override public String getPagina() { return "DescProj";}
    Frame_DescProj P;

    CBRegisto_DescProj(){
        tag = "DescProj";
        // A null page means the page was not built; returning here leaves P null and Campos empty.
        P = (Frame_DescProj)fmeApp.Paginas.getPage("DescProj");
        if (P == null) return;
        started = true;
        for (int i=0;i<P.n_panels;i++)
            Campos.add(new CHCampo_TextArea("texto_"+(i+1), P.getjTextArea_Txt(i), this));
    }

    void after_open(){
        // Counters are not refreshed by loading itself, so each is recomputed here from its text
        // area.
        for (int i=0;i<P.n_panels;i++) on_update("texto_"+(i+1));
    }

    @Override void on_update(String tag){
        if (!tag.startsWith("texto")) return;
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
            int n = jta.getText().length();
            for (int i=0;i<P.n_panels;i++){
                if (tag.equals("texto_"+(i+1))){
                    // Shows limit minus typed length over the limit: a limit of 2000 with 150
                    // characters shows "1850/2000", and text over the limit gives a negative
                    // count.
                    P.jLabel_Count[i].setText("" + (P.jInt_Limite[i]-n) + "/" + P.jInt_Limite[i]);
                }
            }
        }
    }

    CHValid_Grp validar_1(CHValid_Grp err_list){
        if (err_list == null) err_list = new CHValid_Grp(this,"Descrição do Projeto");
        
        extract();
        for (int i=0;i<P.n_panels;i++){
            String erro = "Texto demasiado extenso. Por favor, abrevie até "+ P.jInt_Limite[i] +" caracteres.";
            String tag = "texto_"+(i+1);
            // Emptiness is reported only for panels that are visible, so hidden panels may stay
            // empty.
            if (getByName(tag).isEmpty() && P.jPanel_Txt[i].isVisible()) err_list.add_msg(new CHValid_Msg(tag,P.jString_SubDesign[i] + " - %o"));
            if (!getByName(tag).isEmpty() && getByName(tag).v.length()>P.jInt_Limite[i]) err_list.add_msg(new CHValid_Msg(tag,erro));
        }
        return err_list;
    }
}
