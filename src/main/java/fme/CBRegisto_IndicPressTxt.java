/*
 * Binds the single justification text area of the DR_SNC page and keeps its label showing
 * characters left out of 1500. Validation requires the text and rejects anything longer than 1500
 * characters.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_IndicPressTxt extends CBRegisto {
	public String getPagina(){return "DR_SNC";}
	Frame_DR_SNC P;
	int limite=1500;

	CBRegisto_IndicPressTxt(){
		tag = "TxtIndicPress";
		P=(Frame_DR_SNC)fmeApp.Paginas.getPage("DR_SNC");
		if(P==null)return;
		started = true;
		
		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
	}
	void on_update(String tag){       
		// No tag check is made here; any tag that does not name a text-area field fails the
		// instanceof test and is ignored.
		CHCampo chc=this.getByName(tag);
		if(chc instanceof CHCampo_TextArea){  	
			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
			int n=jta.getText().length();

			P.jLabel_Count.setText(""+(limite-n)+"/"+limite);
		}	       
	}
	CHValid_Grp validar(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "Justifique por rubrica os pressupostos");
		extract();

		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		
		if(getByName("texto").isEmpty())	err_list.add_msg(new CHValid_Msg("texto", "%o"));
		// The length test runs only on non-empty text, so empty text yields just the "%o" message.
		if(!getByName("texto").isEmpty() && getByName("texto").v.length() > limite)
			err_list.add_msg(new CHValid_Msg("texto", erro));
               
		return err_list;
	} 
}
