/*
 * Binds the Industria40 page's jTextArea_Fundamenta_i areas to fields fundamenta_1 up to
 * fundamenta_n and shows the characters left out of 1000 for each. A justification is required
 * only for innovation types found in the CBData.Industria40_i table. after_open refreshes every
 * counter once data is loaded.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Industria40_iTxt extends CBRegisto {
	public String getPagina(){return "Industria40";}
	Frame_Industria40 PAG;
	int limite=1000;

	CBRegisto_Industria40_iTxt(){
		tag = "TxtIndustria40_i";
		PAG=(Frame_Industria40)fmeApp.Paginas.getPage("Industria40");
		if(PAG==null)return;
		initialize();
	}
	
	void initialize(){		 	
		started = true;

		for(int i=0; i<PAG.n_txt; i++){
			Campos.add(new CHCampo_TextArea("fundamenta_"+(i+1), PAG.jTextArea_Fundamenta_i[i], this));
		}	
	}
	
	void after_open(){ 
          for(int i=0; i<PAG.n_txt; i++){
          	on_update("fundamenta_"+(i+1));   
          }
      }

	void on_update(String tag){
		if (tag.startsWith("fundamenta_")){
			CHCampo chc=this.getByName(tag);
			if(chc instanceof CHCampo_TextArea){  	
				JTextArea jta=((CHCampo_TextArea)chc).jcomp;
				int n=jta.getText().length();

				for(int i=0; i<PAG.n_txt; i++){					
    				if(tag.equals("fundamenta_"+(i+1))){
    					// With 250 characters typed, the matching label reads "750/1000".
    					PAG.jLabel_Count_i[i].setText(""+(limite-n)+"/"+limite);   
    				}
				}
			}
		}	       
	}
		
	CHValid_Grp validar(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "i - Processos Associados ao Comércio Eletrónico :: Fundamentação");
		extract();
		
		// which innovation types are used in the table
		boolean f1=false;
		boolean f2=false;
		// Scans every row, and a type found in any row sets its flag.
		for(int i=0; i<CBData.Industria40_i.dados.size();i++){
			if(CBData.Industria40_i.getColValue("inovacao",i).equals("04"))	f1=true;		
			if(CBData.Industria40_i.getColValue("inovacao",i).equals("03"))	f2=true;
		}
		// fundamenta_1 is tied to type "04" and fundamenta_2 to type "03", and the title text
		// comes from the TipoInovacao table. Length is not checked here.
		if(getByName("fundamenta_1").isEmpty() && f1)	err_list.add_msg(new CHValid_Msg("fundamenta_1", "Fundamentação "+CTabelas.TipoInovacao.lookup(0,"04",2)+" - %o"));
		if(getByName("fundamenta_2").isEmpty() && f2)	err_list.add_msg(new CHValid_Msg("fundamenta_2", "Fundamentação "+CTabelas.TipoInovacao.lookup(0,"03",2)+" - %o"));				
			 
		return err_list;
	} 
}
