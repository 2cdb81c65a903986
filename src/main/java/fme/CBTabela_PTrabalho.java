/*
 * Holds the beneficiary's job-post table, with one row per functional area and qualification level
 * and women, men and total counts for the pre-project year, for the posts the project creates or
 * cuts, and for the post-project year. initialize binds the model to the table on page IdProm_3
 * and registers itself there. on_update keeps each id column in step with its description,
 * recomputes the derived totals of the edited row, and then calc_resumo folds every row into the
 * shared CBData.PTrabalhoResumo table by level band. validar checks row completeness, negative
 * post-project totals and the minimum net job creation in CBData.criar_emprego.
 */
package fme;

class CBTabela_PTrabalho extends CBTabela {
	public String getPagina() { return "PTrabalho"; }
	Frame_IdProm_3 P;
	int tab_index = 0;	
	CBTabela_PTrabalho() {
		// Without the IdProm_3 page, initialize is skipped, so no columns, handler or header are
		// built and P.cbd_ptrabalho is not pointed at this object.
		P = (Frame_IdProm_3) fmeApp.Paginas.getPage("IdProm_3");
		if ( P==null )
			return;
		initialize();
	}
	/**
	 * tab_index tells instances apart; validar reports an empty list only when it is 0.
	 */
	CBTabela_PTrabalho(Frame_IdProm_3 p,int idx) {
		P = p;
		tab_index = idx;
		initialize();
	}
	void initialize() {
		tag = "PTrabalho";
		started = true;
		P.cbd_ptrabalho = this;
		cols = new CHTabColModel[13];
		cols[0] = new CHTabColModel("area","Área Funcional (id)",true,true,false,null);
		cols[1] = new CHTabColModel("area_d","Área Funcional",false,true,true,null);
		cols[2] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
		cols[3] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",false,true,true,null);
		cols[4] = new CHTabColModel("val_m_pre","Ano<br>Pré-Projeto Mulheres",true,true,true,CFLib.VLD_NUM_0);
		cols[5] = new CHTabColModel("val_h_pre","Ano<br>Pré-Projeto Homens",true,true,true,CFLib.VLD_NUM_0);
		cols[6] = new CHTabColModel("val_tt_pre","Ano<br>Pré-Projeto Total",true,false,true,CFLib.VLD_NUM_0);
		cols[7] = new CHTabColModel("val_m_add","Criação/Redução Mulheres",true,true,true,CFLib.VLD_NUM_S0);
		cols[8] = new CHTabColModel("val_h_add","Criação/Redução Homens",true,true,true,CFLib.VLD_NUM_S0);
		cols[9] = new CHTabColModel("val_tt_add","Criação/Redução Total",true,false,true,CFLib.VLD_NUM_S0);
		cols[10] = new CHTabColModel("val_m_pos","Ano<br>Pós-Projeto Mulheres",true,false,true,CFLib.VLD_NUM_S0);
		cols[11] = new CHTabColModel("val_h_pos","Ano<br>Pós-Projeto Homens",true,false,true,CFLib.VLD_NUM_S0);
		cols[12] = new CHTabColModel("val_tt_pos","Ano<br>Pós-Projeto Total",true,false,true,CFLib.VLD_NUM_S0);
		init_dados(13);
		init_handler(P.getJTable_PTrabalho());
		P.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_PTrabalho().getWidth();
		// The grouped header has two rows and eleven positions, one for each column whose third
		// flag is true, so the two id columns get none; going by the calls, the numbers read as
		// position, header row, column span and row span.
		ui = new GroupableTableHeaderUI();
		ui.setH(2,P.getJTable_PTrabalho());
		ui.add_col(0,0,1,2,"Área Funcional");
		ui.add_col(1,0,1,2,"<html><div align='center'>Nível de<br>Qualificação</div></html>");
		ui.add_col(2,0,3,1,"Ano Pré-Projeto");
			ui.add_col(2,1,1,1,"M");
			ui.add_col(3,1,1,1,"H");
			ui.add_col(4,1,1,1,"Total");
		ui.add_col(5,0,3,1,"Criação/Redução");
			ui.add_col(5,1,1,1,"M");
			ui.add_col(6,1,1,1,"H");
			ui.add_col(7,1,1,1,"Total");
		ui.add_col(8,0,3,1,"Ano Pós-Projeto");		
			ui.add_col(8,1,1,1,"M");
			ui.add_col(9,1,1,1,"H");
			ui.add_col(10,1,1,1,"Total");
		P.getJTable_PTrabalho().getTableHeader().setUI(ui);
		// Unlike the header, these calls use model column indexes: the combos sit on the
		// description columns 1 and 3 and pick from the lookup tables' column 1.
		handler.set_col_comboS(1,0.330,null,CTabelas.AreasFunc,1,250);		
		handler.set_col_comboS(3,0.112,null,CTabelas.NiveisQual,1,80);
		handler.set_col_text(4,0.060,"R");
		handler.set_col_text(5,0.060,"R");
		handler.set_col_text(6,0.060,"R");
		handler.set_col_text(7,0.060,"R");
		handler.set_col_text(8,0.060,"R");
		handler.set_col_text(9,0.060,"R");
		handler.set_col_text(10,0.060,"R");
		handler.set_col_text(11,0.060,"R");
		handler.set_col_text(12,0.060,"R");
	}
	void on_update(String colname,int nRow,String v) {
		// Each id and description mirrors the other through its lookup table, description in
		// column 1 and id in column 0; an empty value clears the partner.
		if ( colname.equals("area_d") ) {
			String area = "";
			if ( v.length() > 0 )
				area = CTabelas.AreasFunc.lookup(1,v,0);
			setColValue("area",nRow,area);
		}
		if ( colname.equals("area") ) {
			String area_d = "";
			if ( v.length() > 0 )
				area_d = CTabelas.AreasFunc.lookup(0,v,1);
			setColValue("area_d",nRow,area_d);
		}
		if ( colname.equals("nivel_d") ) {
			String nivel = "";
			if ( v.length() > 0 )
				nivel = CTabelas.NiveisQual.lookup(1,v,0);
			setColValue("nivel",nRow,nivel);
		}
		if ( colname.equals("nivel") ) {
			String nivel_d = "";
			if ( v.length() > 0 )
				nivel_d = CTabelas.NiveisQual.lookup(0,v,1);
			setColValue("nivel_d",nRow,nivel_d);
		}
		// An edit to any women or men count recomputes all derived totals of that row; e.g. pre 3
		// M and 2 H with change -1 M and +2 H give pre total 5, change total 1 and post 2 M, 4 H,
		// 6 total.
		if ( colname.startsWith("val_m_") || colname.startsWith("val_h_") )  {
			int m_pre = _lib.to_int(getColValue("val_m_pre",nRow));
			int h_pre = _lib.to_int(getColValue("val_h_pre",nRow));
			int tt_pre = m_pre + h_pre;
			// The pre total stays blank only when both of its inputs are blank, so an explicit 0
			// and 0 still shows 0.
			if ( tt_pre==0 && getColValue("val_m_pre",nRow).length()==0 && getColValue("val_h_pre",nRow).length()==0 )
				setColValue("val_tt_pre",nRow,"");
			else
				setColValue("val_tt_pre",nRow,""+tt_pre);

			int m_add = _lib.to_int(getColValue("val_m_add",nRow));
			int h_add = _lib.to_int(getColValue("val_h_add",nRow));
			int tt_add = m_add + h_add;
			// The change total is blank only when the whole row is empty and both inputs are
			// blank; otherwise the sum is written, 0 included.
			if ( isRowEmpty(nRow) && getColValue("val_m_add",nRow).length()==0 && getColValue("val_h_add",nRow).length()==0 )
				setColValue("val_tt_add",nRow,"");
			else
				setColValue("val_tt_add",nRow,""+tt_add);

			int m_pos = m_pre + m_add;
			int h_pos = h_pre + h_add;
			int tt_pos = tt_pre + tt_add;
			setColValue("val_m_pos",nRow,(isRowEmpty(nRow)? "":""+m_pos));
			setColValue("val_h_pos",nRow,(isRowEmpty(nRow)? "":""+h_pos));
			setColValue("val_tt_pos",nRow,(isRowEmpty(nRow)? "":""+tt_pos));
		}
	
		// The summary depends only on level and counts, so area edits do not refresh it.
		if ( colname.equals("nivel_d") || colname.startsWith("val_m_") || colname.startsWith("val_h_") )
			calc_resumo();

	}
	void after_rows() {
		super.after_rows();
		calc_resumo();
	}

	public void calc_resumo() {
		// Clear rebuilds the summary's three labelled rows, so the sums below always start from
		// empty rows.
		CBData.PTrabalhoResumo.Clear();
		int m_pre[]=new int[2],h_pre[]=new int[2],tt_pre[]=new int[2],m_add[]=new int[2],h_add[]=new int[2],tt_add[]=new int[2],m_pos[]=new int[2],h_pos[]=new int[2],tt_pos[]=new int[2],dif[]=new int[2];
		int nivel_aux,linha;
		String nivel;
		m_pre[0] = 0;
		h_pre[0] = 0;
		m_add[0] = 0;
		h_add[0] = 0;
		m_pos[0] = 0;			
		h_pos[0] = 0;
		m_pre[1] = 0;
		h_pre[1] = 0;
		m_add[1] = 0;
		h_add[1] = 0;
		m_pos[1] = 0;			
		h_pos[1] = 0;
		for (int i=0;i<dados.size();i++) {
			nivel = getColValue("nivel",i);
			if(nivel.length()==0)	continue;
			// The level id is parsed with its first character dropped; a result up to 5 goes to
			// band 0 and any higher value to band 1.
			nivel_aux = _lib.to_int(nivel.substring(1));
			linha = -1;
			if (nivel_aux<=5)
				linha = 0;
			else if (nivel_aux>=6)
				linha = 1;
			if(linha == -1)
				continue;
			m_pre[linha] += _lib.to_int(getColValue("val_m_pre",i));
			h_pre[linha] += _lib.to_int(getColValue("val_h_pre",i));
			// Totals are recomputed from the running sums after each row, so after the loop they
			// hold the band totals.
			tt_pre[linha] = m_pre[linha]+h_pre[linha];
			m_add[linha] += _lib.to_int(getColValue("val_m_add",i));
			h_add[linha]+= _lib.to_int(getColValue("val_h_add",i));
			tt_add[linha] = m_add[linha]+h_add[linha];
			// Post values come from each row's stored post columns, which on_update fills, not
			// from adding pre and change here.
			m_pos[linha] += _lib.to_int(getColValue("val_m_pos",i));			
			h_pos[linha] += _lib.to_int(getColValue("val_h_pos",i));
			tt_pos[linha] = m_pos[linha]+h_pos[linha];			
			dif[linha] = tt_pos[linha]-tt_pre[linha];			
		}
		// Only the first two summary rows, the bands, are written, with zeros shown as blanks; the
		// Total row is left to autocalc.
		for (int i=0;i<CBData.PTrabalhoResumo.dados.size()-1;i++) {
			CBData.PTrabalhoResumo.setColValue("val_m_pre",i,(m_pre[i]!=0)? ""+m_pre[i] :"");
			CBData.PTrabalhoResumo.setColValue("val_h_pre",i,(h_pre[i]!=0)? ""+h_pre[i]:"");
			CBData.PTrabalhoResumo.setColValue("val_tt_pre",i,(tt_pre[i]!=0)? ""+tt_pre[i]:"");
			CBData.PTrabalhoResumo.setColValue("val_m_add",i,(m_add[i]!=0)? ""+m_add[i]:"");
			CBData.PTrabalhoResumo.setColValue("val_h_add",i,(h_add[i]!=0)? ""+h_add[i]:"");
			CBData.PTrabalhoResumo.setColValue("val_tt_add",i,(tt_add[i]!=0)? ""+tt_add[i]:"");
			CBData.PTrabalhoResumo.setColValue("val_m_pos",i,(m_pos[i]!=0)? ""+m_pos[i] :"");
			CBData.PTrabalhoResumo.setColValue("val_h_pos",i,(h_pos[i]!=0)? ""+h_pos[i] :"");
			CBData.PTrabalhoResumo.setColValue("val_tt_pos",i,(tt_pos[i]!=0)? ""+tt_pos[i] :"");
		}
		CBData.PTrabalhoResumo.autocalc();
	}
	
	
	/**
	 * When an id column is written to XML, its description is appended as a sibling element so the
	 * output carries both.
	 */
	String on_xml(String tag,int row,String v) {
		String s = "";
		if ( tag.equals("area") )
			s += _lib.xml_encode("area_d",getColValue("area_d",row));
		if ( tag.equals("nivel") )
			s += _lib.xml_encode("nivel_d",getColValue("nivel_d",row));
		return s;
	}

	/**
	 * Builds or extends err_list under the title plus the cp suffix; an uninitialized table adds
	 * no messages.
	 */
	CHValid_Grp validar(CHValid_Grp err_list,String cp) {
		String titulo = "Postos de Trabalho do Beneficiário";
		if ( cp.length()>0 )
			titulo += cp;
		if ( err_list==null )
			err_list = new CHValid_Grp(this,titulo);
		if ( !started )
			return err_list;
		// An empty list is an error only for the first table and when the promoter's nat_jur is
		// not "10".
		if ( isEmpty() && tab_index==0 && ! CBData.Promotor.getByName("nat_jur").v.equals("10") )
			err_list.add_msg(new CHValid_Msg("ptrabalho","Lista vazia"));
			
		int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
		
		int ano_inicial = ano_cand;
		String v = CBData.Promotor.getByName("dt_inicio_act").v;
		// A 10-character start date gives the start year from its first four characters; otherwise
		// the application year is used.
		if ( v.length()==10 ) {
			ano_inicial = Integer.parseInt(v.substring(0,4));
		}		
		
		// idx_i is the first pre-project column that must be filled: a start in the application
		// year gives 7, so none are required; a start one year earlier gives 4, so women and men
		// (4 and 5) are required.
		int idx_i = 4 - ((ano_cand-ano_inicial-1)*3);
		if ( idx_i < 0 ) idx_i = 0;
				
		int pt_pre = 0;
		int pt_pos = 0;
		for (int j=0;j<dados.size();j++) {
			// The mask marks positions 1 and 3, the area and level descriptions, for the
			// completeness check.
			String mask="-R-R---------";
			TabError[] e = isIncompletAll(j,mask.toString());
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			if ( !isRowEmpty(j) ) {
				// Columns 6 and 9 are totals and skipped, so only pre counts from idx_i on and
				// change counts 7 and 8 are required.
				for (int i=4;i<=9;i++) {
					String ano_s = cols[i].col_name;
					String tag = cols[i].col_tag;
					if ( i==6 || i==9 )
						continue;
					String s = ((String[]) dados.elementAt(j))[i];
					if ( (i<6 && i>=idx_i && s.length()==0) || (i>6 && s.length()==0) ) {
						String _msg = "Linha "+(j+1)+" incompleta: "+ano_s+" - %o";
						// The column name carries line breaks and HTML markup, which are stripped
						// so the message reads as plain text.
						_msg = _msg.replaceAll("\n"," ");
						_msg = _msg.replaceAll("<br>"," ");
						_msg = _msg.replaceAll("<html>","");
						_msg = _msg.replaceAll("</html>","");
						_msg = _msg.replaceAll("<div align='center'>","");
						_msg = _msg.replaceAll("</div>","");
						err_list.add_msg(new CHValid_Msg("ptrabalho",_msg));
					}
				}
				if (_lib.to_int(getColValue("val_tt_pos",j))<0) {
					err_list.add_msg(new CHValid_Msg("dt_fim","Linha "+(j+1)+": Ano Pós-Projeto não pode ter valores negativos"));
				}				
				
				pt_pre += _lib.to_int(getColValue("val_tt_pre",j));
				pt_pos += _lib.to_int(getColValue("val_tt_pos",j));
			}
		}
		// Net creation is post total minus pre total over non-empty rows; e.g. 10 before, 12 after
		// and a minimum of 3 gives 2, which raises the warning.
		if ( CBData.criar_emprego>0 && (pt_pos-pt_pre)<CBData.criar_emprego )
			err_list.add_msg(new CHValid_Msg("dt_fim",'W',"O Aviso obriga a criação líquida mínima de "+CBData.criar_emprego+" postos de trabalho"));
		return err_list;
	}
}
