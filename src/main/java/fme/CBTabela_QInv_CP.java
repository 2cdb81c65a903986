/*
 * Builds a 22-column table of investment rows for page QuadrosTecn_2 and fills it with yearly
 * staff-cost rows derived from CBData.QuadrosTecn. custos_pessoal_xml reads each source row and
 * splits its cost and month count into calendar-year slices. Each slice is merged into a row of
 * this table that matches on estab, tipologia, atividade and year, or added as a new row. qinv
 * mirrors every non-zero slice into CBData.QInv, and on_xml adds description elements next to id
 * columns when the table is written as XML.
 */
package fme;

class CBTabela_QInv_CP extends CBTabela {

	public String getPagina() { return "QuadrosTecn_2"; }
	/**
	 * Page frame that gives the constructor its JTable and scroll pane.
	 */
	Frame_QuadrosTecn_2 P;

	/**
	 * Field initializer that runs before the constructor body, true when config key tipologia2
	 * equals "I"; it drives column 15's flag and whether its combo is set up.
	 */
	boolean internac=CParseConfig.hconfig.get("tipologia2").toString().equals("I");

	CBTabela_QInv_CP()
	{
		tag="Inv_CP";

		// obter página e testar

		P=(Frame_QuadrosTecn_2)fmeApp.Paginas.getPage("QuadrosTecn_2");
		// Without the page, the constructor returns before started is set and before any columns
		// exist.
		if(P==null) { return; }
		started=true;

		// inicializar colmodel

		cols=new CHTabColModel[22];

		cols[0]=new CHTabColModel("n_ordem","Nº",true,false,true,CFLib.VLD_INT);
		cols[1]=new CHTabColModel("atividade","Atividade<br>de Inovação",true,true,true,null);
		cols[2]=new CHTabColModel("atividade_d","Atividade<br>de Inovação<br>(Designação)",true,false,true,null);
		cols[3]=new CHTabColModel("design","Designação",true,true,true,null);
		cols[4]=new CHTabColModel("excepcao","Exceção",true,true,false,null);
		cols[4].is_check=true;
		cols[5]=new CHTabColModel("calendario","Aquisição<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES);
		cols[6]=new CHTabColModel("investimento","Investimento",true,true,true,CFLib.VLD_VALOR);
		cols[7]=new CHTabColModel("elegivel","Elegível",true,true,true,CFLib.VLD_VALOR_0);
		cols[8]=new CHTabColModel("classe","Classificação das Despesas (id)",true,true,false,null);
		cols[9]=new CHTabColModel("classe_d","Classificação das Despesas",false,true,true,null);
		cols[10]=new CHTabColModel("tipologia","Tipologia da Operação (id)",true,true,false,null);
		cols[11]=new CHTabColModel("tipologia_d","Tipologia da Operação",false,false,true,null);
		cols[12]=new CHTabColModel("snc","SNC (id)",true,true,false,null);
		cols[13]=new CHTabColModel("snc_d","SNC",false,true,true,null);
		cols[14]=new CHTabColModel("mercado","Mercado (id)",true,true,false,null);
		cols[15]=new CHTabColModel("mercado_d","Mercado",false,true,internac,null);
		cols[16]=new CHTabColModel("estab","Estab.",true,true,true,null);
		cols[17]=new CHTabColModel("concelho","Concelho (id)",true,true,false,null);
		cols[18]=new CHTabColModel("concelho_d","Concelho",false,false,true,null);
		cols[19]=new CHTabColModel("nuts_ii","NUTS II (id)",false,true,false,null);
		cols[20]=new CHTabColModel("nuts_ii_d","NUTS II",false,false,true,null);
		cols[21]=new CHTabColModel("calculado","Calculado",true,true,true,null);

		// inicializar data

		init_dados(0);

		// The handler is bound to the page's table before the key listener and widths are applied
		// to it.
		init_handler(P.getJTable_QInv2());

		// handler de key events para autopreenchimento

		P.getJTable_QInv2().addKeyListener(new TableKeyListener(this));

		// larguras

		handler.width=P.getJScrollPane_QInv2().getWidth();

		// Widths are fractions of the scroll pane width taken just above. Columns 4, 8, 10, 12,
		// 14, 17, 19 and 21 get no set_col call here, and column 15 gets one only when internac
		// holds.
		handler.set_col_text(0,0.06,"C");
		handler.set_col_comboD(1,0.06,"C",CTabelas.Atividades,0,200);
		handler.set_col_text(2,0.2,null);
		handler.set_col_text(3,0.25,null);
		handler.set_col_text(5,0.1,null);
		handler.set_col_text(6,0.15,"R");
		handler.set_col_text(7,0.15,"R");
		handler.set_col_comboS(9,0.25,null,CTabelas.TipoDesp,1,380);
		handler.set_col_comboS(11,0.25,null,CBData.TipoProj,1,350);
		handler.set_col_comboS(13,0.25,null,CTabelas.RubricasSNC,1,320);
		if(internac) handler.set_col_comboS(15,0.25,null,CTabelas.Pais,1,170);
		handler.set_col_comboFD(16,0.075,"C",CTabelas.EstabsF1,1,200);
		handler.set_col_text(18,0.2,null);
		handler.set_col_text(20,0.15,null);

		started=true;

	}

	// gerar linhas anuais de custos com pessoal técnico a partir dos quadros técnicos

	void custos_pessoal_xml()
	{
		// inicializar

		init_dados(0);
		String xml="";

		// the QInv rows of an earlier run (calculado "S") give way to this run's; where no other
		// row is filled, qinv writes the first slice into a blank row, so one blank row comes back

		int n_qinv=CBData.QInv.dados.size();
		for(int i=CBData.QInv.dados.size()-1;i>=0;i--)
			if(CBData.QInv.getColValue("calculado",i).equals("S")) CBData.QInv.dados.remove(i);
		if(CBData.QInv.dados.size()<n_qinv && CBData.QInv.isEmpty()) CBData.QInv.add_row();
		CBData.QInv.after_rows();

		// obter ano de candidatura

		int ano_cand=_lib.numUnNull(CBData.Params.getByName("ano_cand").v);

		// init_dados(0) has already run, so returning here leaves only what that call produced.
		if(ano_cand==0) return;

		// actualizar opções dos styled combos

		CTabelas.Atividades.refresh();

		// correr registo a reinserir

		CBTabela_QuadrosTecn t=CBData.QuadrosTecn;

		for(int i=0;i<t.dados.size();i++) {

			String n_ordem=t.getColValue("n_ordem",i);
			String atividade=t.getColValue("atividade",i);
			String estab=t.getColValue("estab",i);
			String tipologia=t.getColValue("tipologia",i);
			String data=t.getColValue("data",i);
			double custo=_lib.to_double(t.getColValue("custo",i));
			int duracao=_lib.to_int(t.getColValue("n_meses",i));

			// validar campos

			if(custo==0 || data.length()==0 || duracao==0) continue;

			// data must start as yyyy-mm; for "2021-03-15", calend is "2021-03", mes is 3 and ano
			// is 2021.
			String calend=data.substring(0,7);
			int mes=Integer.parseInt(calend.substring(5));
			int ano=Integer.parseInt(calend.substring(0,4));

			// obter valores mensais

			double custo_mes=_lib.round(custo/duracao);

			double inv_tt=0;

			// ciclo para calcular slices por ano

			int ano_i=0;

			while(duracao>0) {

				// Months left in the current year from mes, capped by what remains. For custo
				// 1800, 18 months from 2020-07: custo_mes 100, first slice 6 months ending
				// "2020-12" worth 600, second 12 months ending "2021-12" worth 1200, total 1800.
				int n_meses_ano=12-mes+1;
				if(duracao<n_meses_ano) n_meses_ano=duracao;

				// Zero-pads the slice's last month so the string compares in date order: mes 1
				// over 3 months gives "…-03".
				calend=ano+"-"+((mes+n_meses_ano-1<10)?"0":"")+(mes+n_meses_ano-1); 
				double inv=_lib.round(custo_mes*n_meses_ano);
				inv_tt=_lib.round(inv_tt+inv);

				System.out.println("########## "+ano_i);
				System.out.println("n_meses_ano: "+n_meses_ano);
				System.out.println("inv: "+inv);
				System.out.println("inv_tt: "+inv_tt+"/"+custo);
				System.out.println("calend: "+calend);

				duracao-=n_meses_ano;

				// corrigir derrapagens de arredondamento no último slice

				if(duracao==0 && inv_tt!=custo) {

					System.out.println("vai corrigir");
					// On the last slice, any difference d between the rounded running total and
					// custo is taken off this slice so all slices sum to custo.
					inv=_lib.round(inv-(inv_tt-custo));

				}

				System.out.println("inv_c: "+inv);
				System.out.println("");

				// guardar base de correcção

				double base_ci=inv;

				// testar se registo existe

				boolean existe=false;

				for(int qi=0;qi<dados.size();qi++) {

					// Rows match on establishment, typology, activity and the year part of
					// calendario.
					if(getColValue("estab",qi).equals(estab) &&
					   getColValue("tipologia",qi).equals(tipologia) &&
					   getColValue("atividade",qi).equals(atividade) &&
					   getColValue("calendario",qi).substring(0,4).equals(ano+"")) {

						// actualizar registo

						inv=inv+_lib.round(_lib.to_double(getColValue("investimento",qi)));
						// inv now holds the merged amount, and that merged value is what qinv
						// writes to QInv.
						setColValue("investimento",qi,_lib.to_string(inv));
						setColValue("elegivel",qi,_lib.to_string(inv));
							
						// corrigir data

						if(getColValue("calendario",qi).compareTo(calend)<0) {
							// The later of the two yyyy-mm values is kept, and calend takes that
							// value so qinv writes the same date.
							setColValue("calendario",qi,calend);
						} else {
							calend=getColValue("calendario",qi);
						}

						existe=true;
						break;

					}

				}

				// seguinte ano

				ano_i++;
				// Year advance happens before the continue below, so a skipped zero slice still
				// moves on to January of the next year.
				ano++;
				mes=1;

				// Zero slices create no row here or in QInv.
				if(inv==0) continue;

				// correr inserção QInv

				qinv(inv,estab,calend,tipologia,atividade,existe);

				// A merged slice has already updated its row, so only new slices go on to add_row.
				if(existe) continue;

				// inserir em QInv

				add_row();

				// add_row appends, so the new row is the last index.
				int n=dados.size()-1;

				setColValue("design",n,"Pessoal técnico");
				setColValue("calendario",n,calend);
				setColValue("investimento",n,_lib.to_string(inv));
				setColValue("elegivel",n,_lib.to_string(inv));
				// Fixed expense class and SNC codes, the same ones qinv writes to QInv.
				setColValue("classe",n,"130");
				setColValue("classe_d",n,"Custo com contratação técnicos");
				setColValue("snc",n,"s632");
				setColValue("snc_d",n,"63.2 - Remunerações do pessoal");
				setColValue("tipologia",n,tipologia);
				setColValue("tipologia_d",n,tipologia.length()>0?CBData.TipoProj.getDesign(tipologia):"");
				setColValue("atividade",n,atividade);
				setColValue("atividade_d",n,atividade.length()>0?CTabelas.Atividades.getDesign(atividade):"");
				setColValue("estab",n,estab);

				// obter concelho

				String concelho="";
				String concelho_d="";
				String nuts_ii="";
				String nuts_ii_d="";

				// Concelho comes from column 2 of the establishment's Estabs entry, and NUTS II is
				// the first two characters of column 2 of the Concelhos entry at
				// getIndexFromCode(concelho)+1; any missing link leaves the later fields empty.
				if(estab.length()>0) {
					concelho=CTabelas.Estabs.lookup(0,estab,2);
					if(concelho.length()>0) {
						concelho_d=CTabelas.Concelhos.lookup(0,concelho,1);
						int idx=CTabelas.Concelhos.getIndexFromCode(concelho)+1;
						nuts_ii=CTabelas.Concelhos.getColFromIndex(idx,2).substring(0,2);
						if(nuts_ii.length()>0) nuts_ii_d=CTabelas.NUTS_II.lookup(0,nuts_ii,1);
					}
				}

				setColValue("concelho",n,concelho);
				setColValue("concelho_d",n,concelho_d);
				setColValue("nuts_ii",n,nuts_ii);
				setColValue("nuts_ii_d",n,nuts_ii_d);

			}

		}

		// Redraws the bound JTable once, after all source rows are processed.
		handler.j.revalidate();
		handler.j.repaint();

	}

	/**
	 * Writes one slice into CBData.QInv, either into a new row or into the row built by an earlier
	 * call for the same slice key.
	 */
	void qinv(double inv,String estab,String calend,String tipologia,String atividade,boolean existe)
	{
		// correr inserção QInv

		int linha=CBData.QInv.dados.size()-1;

		// Scans QInv from the bottom. With existe false, trailing empty rows are passed over and a
		// row is inserted just after the last non-empty one: with rows 2 filled and 3–4 empty, it
		// inserts at 3. If every row is empty, linha ends at 0.
		for(int i=linha;i>=0;i--) {

			if(!existe) {

				if(!CBData.QInv.isRowEmpty(i)) { linha=i; linha++; CBData.QInv.ins_row_at(linha); break; }
				linha=i;

			} else {

				// se for calculado e pessoal técnico, esta será a linha

				if(CBData.QInv.getColValue("calculado",i).equals("S") &&
				   CBData.QInv.getColValue("design",i).equals("Pessoal técnico") &&
				   CBData.QInv.getColValue("tipologia",i).equals(tipologia) &&
				   CBData.QInv.getColValue("atividade",i).equals(atividade) &&
				   CBData.QInv.getColValue("calendario",i).substring(0,4).equals(calend.substring(0,4)) &&
				   CBData.QInv.getColValue("estab",i).equals(estab) ) {

					// With existe true, the target is the row this method marked calculado "S" for
					// the same design, typology, activity, year and establishment.
					linha=i;
					break;

				}

			}

		}

		CBData.QInv.setColValue("design",linha,"Pessoal técnico");
		CBData.QInv.setColValue("calendario",linha,calend);
		CBData.QInv.setColValue("investimento",linha,_lib.to_string(inv));
		CBData.QInv.setColValue("elegivel",linha,_lib.to_string(inv));
		CBData.QInv.setColValue("classe",linha,"130");
		CBData.QInv.setColValue("classe_d",linha,"Custo com contratação técnicos");
		CBData.QInv.setColValue("atividade",linha,atividade);
		CBData.QInv.setColValue("atividade_d",linha,atividade.length()>0?CTabelas.Atividades.getDesign(atividade):"");
		CBData.QInv.setColValue("tipologia",linha,tipologia);
		CBData.QInv.setColValue("tipologia_d",linha,tipologia.length()>0?CBData.TipoProj.getDesign(tipologia):"");
		CBData.QInv.setColValue("snc",linha,"s632");
		CBData.QInv.setColValue("snc_d",linha,"63.2 - Remunerações do pessoal");
		CBData.QInv.setColValue("estab",linha,estab);
		// on_update is invoked only for estab, after its value is set.
		CBData.QInv.on_update("estab",linha,estab);
		// The "S" mark is what the existe search above relies on to find this row again.
		CBData.QInv.setColValue("calculado",linha,"S");

	}

	/**
	 * Returns extra encoded elements to go with the column named by tag: the _d description for
	 * tipologia, classe and snc, and concelho_d, nuts_ii and nuts_ii_d for concelho; any other tag
	 * gives an empty string.
	 */
	String on_xml(String tag,int row,String v)
	{
		String s="";
		if(tag.equals("tipologia")) { s+=_lib.xml_encode("tipologia_d",getColValue("tipologia_d",row)); }
		if(tag.equals("classe")) { s+=_lib.xml_encode("classe_d",getColValue("classe_d",row)); }
		if(tag.equals("snc")) { s+=_lib.xml_encode("snc_d",getColValue("snc_d",row)); }
		if(tag.equals("concelho")) 
		{
			s+=_lib.xml_encode("concelho_d",getColValue("concelho_d",row));
			s+=_lib.xml_encode("nuts_ii",getColValue("nuts_ii",row));
			s+=_lib.xml_encode("nuts_ii_d",getColValue("nuts_ii_d",row));
		}
		return s;
	}

}
