/*
 * Binds the "ECommerce" page's text areas as fields "fundamenta_1" to "fundamenta_n" and shows how
 * many of the 1000 allowed characters remain in each. validar makes the first two texts required
 * depending on the innovation codes chosen in the ECommerce table rows. The constructor sets the
 * tag before the page lookup, so the tag is set even when a missing page stops initialisation.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_ECommerceTxt extends CBRegisto{
    @Override public String getPagina() { return "ECommerce";}

    Frame_ECommerce PAG;
    int limite;
    CBRegisto_ECommerceTxt(){
        limite = 1000;
        tag = "ECommerce";
        PAG = (Frame_ECommerce)fmeApp.Paginas.getPage("ECommerce");
        if (PAG == null) return;
        initialize();
    }

    void initialize(){
        started = true;
        for (int i=0;i<PAG.n_txt;i++)
            Campos.add(new CHCampo_TextArea("fundamenta_"+(i+1), PAG.jTextArea_Fundamenta[i], this));
    }

    void after_open(){
        // Recomputes every counter after loading, since loading alone does not update the labels.
        for (int i=0;i<PAG.n_txt;i++) on_update("fundamenta_"+(i+1));
    }

    @Override void on_update(String tag){
        // Updates for tags outside this record's text fields are ignored.
        if (!tag.startsWith("fundamenta_")) return;
        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea) {
            JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
            int n = jta.getText().length();
            for (int i=0;i<PAG.n_txt;i++){
                // For example, 250 characters gives "750/1000" and 1200 characters gives
                // "-200/1000".
                if (tag.equals("fundamenta_"+(i+1))) PAG.jLabel_Count_i[i].setText("" + (limite-n) + "/" + limite);
            }
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list){
        if (err_list == null) err_list = new CHValid_Grp(this,"Processos Associados ao Comércio Eletrónico :: Fundamentação");
        extract();
        boolean f1,f2;
        f1=f2=false;

        // Scans every row of the ECommerce table: any row with code "04" requires the first text
        // and any row with "03" requires the second.
        for (int i=0;i<CBData.ECommerce.dados.size();i++){
            if (CBData.ECommerce.getColValue("inovacao",i).equals("04")) f1=true;
            if (CBData.ECommerce.getColValue("inovacao",i).equals("03")) f2=true;
        }

        if (getByName("fundamenta_1").isEmpty() && f1) err_list.add_msg(new CHValid_Msg("fundamenta_1","Fundamentação "+CTabelas.TipoInovacao.lookup(0,"04",2)+" - %o"));
        if (getByName("fundamenta_2").isEmpty() && f2) err_list.add_msg(new CHValid_Msg("fundamenta_2","Fundamentação "+CTabelas.TipoInovacao.lookup(0,"03",2)+" - %o"));
        return err_list;
    }

}
