/*
 * Binds one text area per panel of the Evolucao_Visao page to fields texto_1, texto_2 and so on.
 * It keeps each panel's remaining-character label current, and validation requires every text and
 * holds it to that panel's own limit.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Evolucao extends CBRegisto {
	public String getPagina(){return "Evolucao_Visao";}
	Frame_Evolucao_Visao P;
	int limite=3000;

	CBRegisto_Evolucao(){
		// If the page is absent, initialize is skipped and no fields are registered.
		P=(Frame_Evolucao_Visao)fmeApp.Paginas.getPage("Evolucao_Visao");
		if(P==null)return;
		initialize();
	}
	void initialize(){
		tag = "TxtEvolucao";
		started = true;

		for(int i=0; i<P.n_panels_Evolucao; i++){
			Campos.add(new CHCampo_TextArea("texto_"+(i+1), P.getjTextArea_Txt_Evolucao(i), this));
		}	
	}

	void on_update(String tag){
		if (tag.startsWith("texto")){
    		CHCampo chc=this.getByName(tag);
    		if(chc instanceof CHCampo_TextArea){  	
    			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
    			int n=jta.getText().length();

    			// remaining characters / limit for the matching panel
    			for(int i=0; i<P.n_panels_Evolucao; i++){
    				if(tag.equals("texto_"+(i+1))){
    					// This uses the panel's own limit from jInt_Limite_Evolucao, not limite.
    					// With a limit of 3000 and 120 characters typed, the label reads
    					// "2880/3000".
    					P.jLabel_Count_Evolucao[i].setText(""+(P.jInt_Limite_Evolucao[i]-n)+"/"+P.jInt_Limite_Evolucao[i]);      
    				}
    			}
    		}
    	}	       
	}
	void after_open(){ 
		for(int i=0; i<P.n_panels_Evolucao; i++){
			 // Refreshes each panel's label after a file is loaded, through the shared
			 // CBData.TxtEvolucao instance.
			 CBData.TxtEvolucao.on_update("texto_"+(i+1));
		}
	} 
	CHValid_Grp validar(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "Evolução da Entidade Beneficiária");
		extract();
		
		for(int i=0; i<P.n_panels_Evolucao; i++){
			String erro="Texto demasiado extenso. Por favor, abrevie até "+P.jInt_Limite_Evolucao[i]+" caracteres.";
		 
			String tag="texto_"+(i+1);
			if(getByName(tag).isEmpty())	err_list.add_msg(new CHValid_Msg(tag, P.jString_SubDesign_Evolucao[i]+" - %o"));
			// The emptiness and length tests exclude each other, so each panel adds at most one
			// message.
			if(!getByName(tag).isEmpty() && getByName(tag).v.length() > P.jInt_Limite_Evolucao[i])
								err_list.add_msg(new CHValid_Msg(tag, P.jString_SubDesign_Evolucao[i]+" - "+erro));
		}
               
		return err_list;
	} 
}
