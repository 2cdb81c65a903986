/*
 * Holds the financing-source combo and its justification text on the Financ page, and shows how
 * many of the 10000 characters remain. It validates the two fields separately and writes the
 * chosen source's description to XML. validar_1 checks only fonte and validar_2 only texto; each
 * creates the same group when given null, so passing one's result into the other gathers both into
 * one group.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_FinanTxt extends CBRegisto {
	public String getPagina(){return "Financ";}
	Frame_Financ P;
	int limite=10000;

	CBRegisto_FinanTxt(){
		tag = "TxtFinanc";
		P=(Frame_Financ)fmeApp.Paginas.getPage("Financ");
		if(P==null)return;
		started = true;		
		
		Campos.add(new CHCampo_Combo("fonte", "FontesFinan", P.getJComboBox_Fonte(), this));
		Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
	}
	void on_update(String tag){
		if (tag.equals("texto")){
    		CHCampo chc=this.getByName(tag);
    		if(chc instanceof CHCampo_TextArea){  	
    			JTextArea jta=((CHCampo_TextArea)chc).jcomp;
    			int n=jta.getText().length();

    			// For example, 9500 characters typed gives "500/10000", and the count turns
    			// negative past the limit.
    			P.jLabel_Fundam_Count.setText(""+(limite-n)+"/"+limite);
    		}
    	}	       
	}
	CHValid_Grp validar_1(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "Descrição das Fontes de Financiamento");
		extract();

		if(getByName("fonte").isEmpty())	err_list.add_msg(new CHValid_Msg("fonte", "... indique uma fonte de financiamento alternativa - %o"));

		return err_list;
	}
	CHValid_Grp validar_2(CHValid_Grp err_list){	
		if (err_list==null) err_list=new CHValid_Grp(this, "Descrição das Fontes de Financiamento");
		extract();

		String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		
		if(getByName("texto").isEmpty())	err_list.add_msg(new CHValid_Msg("texto", "%o"));
		if(!getByName("texto").isEmpty() && getByName("texto").v.length() > limite)
			err_list.add_msg(new CHValid_Msg("texto", erro));

		return err_list;
	} 
	String on_xml(String tag){
		String  s="";  

		if(tag.equals("fonte")){
			String c=getByName(tag).getStringValue();
			// An unset combo yields an empty fonte_d element; otherwise the code is turned into
			// its description through the FontesFinan table. Other tags yield "".
			if(c.length()==0)
				s+="<fonte_d/>\n";
			else
				s+=_lib.xml_encode("fonte_d", CTabelas.FontesFinan.getDesign(c));
		}
		return s;
	}	
}
