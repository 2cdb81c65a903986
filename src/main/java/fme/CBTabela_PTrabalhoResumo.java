/*
 * Fixed three-row summary of job posts by qualification band: levels 1 to 5, levels 6 and above,
 * and a Total row. It has no update logic of its own; CBTabela_PTrabalho.calc_resumo clears it,
 * fills the two band rows and calls autocalc, which fills the Total row from the formula set in
 * initialize.
 */
package fme;

class CBTabela_PTrabalhoResumo extends CBTabela {
	public String getPagina() { return "IdProm_3"; }
	/**
	 * This initializer runs before the constructor body, so the null check there can skip
	 * initialize when the page is absent.
	 */
	Frame_IdProm_3 P = (Frame_IdProm_3)fmeApp.Paginas.getPage("IdProm_3");
	CBTabela_PTrabalhoResumo() {
		if ( P==null )
			return;
		initialize();
	}
	void initialize() {
		tag = "PTrabalhoResumo";
		started = true;
		// Besides the id column there are ten shown columns, matching the ten header positions
		// below.
		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
		cols[1] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",true,false,true,null);
		cols[2] = new CHTabColModel("val_m_pre","Ano<br>Pré-Projeto Mulheres",true,false,true,CFLib.VLD_NUM_0);
		cols[3] = new CHTabColModel("val_h_pre","Ano<br>Pré-Projeto Homens",true,false,true,CFLib.VLD_NUM_0);
		cols[4] = new CHTabColModel("val_tt_pre","Ano<br>Pré-Projeto Total",true,false,true,CFLib.VLD_NUM_0);
		cols[5] = new CHTabColModel("val_m_add","Criação/Redução Mulheres",true,false,true,CFLib.VLD_NUM_0);
		cols[6] = new CHTabColModel("val_h_add","Criação/Redução Homens",true,false,true,CFLib.VLD_NUM_0);
		cols[7] = new CHTabColModel("val_tt_add","Criação/Redução Total",true,false,true,CFLib.VLD_NUM_0);
		cols[8] = new CHTabColModel("val_m_pos","Ano<br>Pós-Projeto Mulheres",true,false,true,CFLib.VLD_NUM_0);
		cols[9] = new CHTabColModel("val_h_pos","Ano<br>Pós-Projeto Homens",true,false,true,CFLib.VLD_NUM_0);
		cols[10] = new CHTabColModel("val_tt_pos","Ano<br>Pós-Projeto Total",true,false,true,CFLib.VLD_NUM_0);				
		init_dados(3);
		init_handler(new CHTabQuadro(),P.getJTable_PTrabalho_Resumo());
		P.getJTable_PTrabalho_Resumo().addKeyListener(new TableKeyListener(this));
		// After start_rows, row 2, the Total row, is made read-only and later given an autocalc
		// formula; calc_resumo never writes that row and relies on autocalc to fill it.
		handler.width = P.getJScrollPane_PTrabalho_Resumo().getWidth();
		handler.start_rows();
		handler.row_editable[2] = false;
		ui = new GroupableTableHeaderUI();
		ui.setH(2,P.getJTable_PTrabalho_Resumo());
		ui.add_col(0,0,1,2,"<html><div align='center'>Nível de<br>Qualificação</div></html>");
		ui.add_col(1,0,3,1,"Ano Pré-Projeto");
			ui.add_col(1,1,1,1,"M");
			ui.add_col(2,1,1,1,"H");
			ui.add_col(3,1,1,1,"Total");
		ui.add_col(4,0,3,1,"Criação/Redução");
			ui.add_col(4,1,1,1,"M");
			ui.add_col(5,1,1,1,"H");
			ui.add_col(6,1,1,1,"Total");
		ui.add_col(7,0,3,1,"Ano Pós-Projeto");		
			ui.add_col(7,1,1,1,"M");
			ui.add_col(8,1,1,1,"H");
			ui.add_col(9,1,1,1,"Total");
		P.getJTable_PTrabalho_Resumo().getTableHeader().setUI(ui);
		handler.set_col_text(1,0.175,null);
		
		handler.set_col_text(2,0.091,"R");
		handler.set_col_text(3,0.091,"R");
		handler.set_col_text(4,0.091,"R");
		handler.set_col_text(5,0.091,"R");
		handler.set_col_text(6,0.091,"R");
		handler.set_col_text(7,0.091,"R");
		handler.set_col_text(8,0.091,"R");
		handler.set_col_text(9,0.091,"R");
		handler.set_col_text(10,0.091,"R");
		handler.row_autocalc[2] = "$soma(+0,+1)";
	}
	/**
	 * Resetting to three rows and restoring the level labels means calc_resumo always finds rows 0
	 * to 2 in place after its Clear call.
	 */
	public void Clear() {
		super.Clear();
		init_dados(3);
		setColValue("nivel",0,"01");
		setColValue("nivel_d",0,"1 - 5");
		setColValue("nivel",1,"02");
		setColValue("nivel_d",1,">= 6");
		setColValue("nivel",2,"-");
		setColValue("nivel_d",2,"Total");
	}
}
