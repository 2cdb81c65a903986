/*
 * Binds the QInv page's justification text area to the field "texto" and keeps its label showing
 * the characters left out of 10000. Validation requires the text and rejects anything longer than
 * 10000 characters.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_QInvTxt extends CBRegisto {
	public String getPagina(){return "QInv";}
	Frame_QInv P;
	int limite=10000;

	CBRegisto_QInvTxt(){
		tag = "TxtQInv";
		P=(Frame_QInv)fmeApp.Paginas.getPage("QInv");
		if(P==null)return;
		started = true;		
		
		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
	}
	void on_update(String tag){
		if (tag.equals("texto")){
    		CHCampo chc=this.getByName(tag);
    		if(chc instanceof CHCampo_TextArea){  	
    			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
    			int n=jta.getText().length();

    			P.jLabel_Fundam_Count.setText(""+(limite-n)+"/"+limite);
    		}
    	}	       
	}
	CHValid_Grp validar(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "Fundamentação...");
		extract();

		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		
		if(getByName("texto").isEmpty())	err_list.add_msg(new CHValid_Msg("texto", "%o"));
		// The length test runs only on non-empty text, so empty text yields just the "%o" message.
		if(!getByName("texto").isEmpty() && getByName("texto").v.length() > limite)
			err_list.add_msg(new CHValid_Msg("texto", erro));
               
		return err_list;
	} 
}
