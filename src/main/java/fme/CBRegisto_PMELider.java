/*
 * Records whether the promoter holds PME Líder status, as an S/N pair of check boxes plus a code
 * and a five-year average turnover. These live on the IdProm_3 page or on a page given by the
 * caller, and are validated as a unit.
 */
package fme;

class CBRegisto_PMELider extends CBRegisto {
	public String getPagina(){return "IdProm_3";}
	Frame_IdProm_3 P;
	int tab_index=0; 

	CBRegisto_PMELider(){
		P=(Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
		if(P==null)return;
		initialize();
	}

	/**
	 * Lets a caller supply its own page instance. p must not be null, since initialize reads its
	 * components directly.
	 */
	CBRegisto_PMELider(Frame_IdProm_3 p, int idx){
		P=p;
		tab_index=idx;
		initialize();
	}

	void initialize(){
		tag = "PMELider"; 
		started = true;

		CHCampo_Opt opt_c=new CHCampo_Opt("pme_lider", this);
      // Options pair with components in order, so "S" goes with the Sim box and "N" with the Não
      // box; the clear box is kept as dummy.
      opt_c.setOptions("S","N");
      opt_c.addComponent(P.getJCheckBox_PMELider_Sim()); 
		opt_c.addComponent(P.getJCheckBox_PMELider_Nao());
		opt_c.dummy=P.jCheckBox_PMELider_Clear;
    	Campos.add(opt_c);	

		Campos.add(new CHCampo_Text("codigo", P.getJTextField_PMELider_Cod(), null));
		Campos.add(new CHCampo_Text("vol_neg", P.getJTextField_PMELider_VN(), CFLib.VLD_VALOR_S0));
	}

	/**
	 * cp is appended to the group title, so the same rules can be reported separately for several
	 * instances.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp){
        String titulo="PME Líder"; 
        if(cp.length()>0)titulo+=cp;
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);
        extract(); 

        if(getByName("pme_lider").isEmpty())err_list.add_msg(new CHValid_Msg("pme_lider", "PME Líder? - %o"));
        else if(getByName("pme_lider").v.equals("S")){
			if(getByName("codigo").isEmpty()) err_list.add_msg(new CHValid_Msg("codigo", "Código PME Líder - %o"));
			if(getByName("vol_neg").isEmpty())err_list.add_msg(new CHValid_Msg("vol_neg", "V.N. médio últimos 5 anos - %o"));
		}
        else if(getByName("pme_lider").v.equals("N")){
	        String s="Neste Caso Não Preenche";
			if(!getByName("codigo").isEmpty()) err_list.add_msg(new CHValid_Msg("codigo", "Código PME Líder - "+s));
			if(!getByName("vol_neg").isEmpty())err_list.add_msg(new CHValid_Msg("vol_neg", "V.N. médio últimos 5 anos - "+s));
	    }
        return err_list;
    }
    
}
