/*
 * Builds and manages a fixed table of other processes associated with Industry 4.0, with one row
 * per technology type. Each row records whether the technology exists in the company and whether
 * the project covers it, plus an investment item number and an innovation activity type. Yes/no
 * and innovation columns come in id/description pairs. on_update keeps each pair in step, copies
 * yes/no answers to every row with the same technology type, and fills the innovation type from
 * the chosen investment item. Validation and XML output both depend on the column order set in
 * initialize.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Industria40_ii extends CBTabela {
	/** Pagina da aplicacao. */
	public String getPagina() { return "Industria40"; }
	
	boolean upd = false;
	Frame_Industria40 P = null;
	int tab_index = 0;
	public SteppedComboBox cboInvs = null;
	/**
	 * Must match the number of texts filled in by Clear, since lista_d is sized by n_rows but only
	 * four entries are assigned.
	 */
	int n_rows = 4;
	
	/**
	 * If the page is not registered, this returns before initialize, so cols and handler stay
	 * unset.
	 */
	CBTabela_Industria40_ii() {
		P = (Frame_Industria40) fme.fmeApp.Paginas.getPage("Industria40");
		if (P==null) return;
		initialize();
	}

	CBTabela_Industria40_ii( Frame_Industria40 p, int idx ) {
		P = p; tab_index = idx;
		initialize();
	}
	
	void initialize() {
		tag = "Industria40_ii";
		started = true;
		force_xml = true;

		// Column positions matter: getMask builds its mask by index, and on_update and on_xml pair
		// each id column with its "_d" neighbour.
		cols = new CHTabColModel[9];
		cols[0] = new CHTabColModel( "tipo_tecn", "Tipo de Tecnologia (id)", true, false, false, null );
		cols[1] = new CHTabColModel( "tipo_tecn_d", "Tipo de Tecnologia", true, false, true, null );
		cols[2] = new CHTabColModel( "na_empresa", "País (id)", true, true, false, null );
		cols[3] = new CHTabColModel( "na_empresa_d", "Existe<br>na empresa?", false, true, true, null );
		cols[4] = new CHTabColModel( "no_proj", "País (id)", true, true, false, null );
		cols[5] = new CHTabColModel( "no_proj_d", "Contemplado<br>no projeto?", false, true, true, null );
		cols[6] = new CHTabColModel( "n_inv", "Nº da Rubrica<br>de Investimento", true, true, true, null );
		cols[7] = new CHTabColModel( "inovacao", "Tipo de Atividade de Inovação (id)", true, true, false, null );
		cols[8] = new CHTabColModel( "inovacao_d", "Tipo de Atividade<br>de Inovação", false, false, true, null );

		init_dados( n_rows );
		init_handler( P.getJTable_Industria40_ii() );
		P.getJTable_Industria40_ii().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Industria40_ii().getWidth() - 20;

		ui = new GroupableTableHeaderUI();
	    // The one header row has five cells, matching the five columns given widths below (1, 3,
	    // 5, 6 and 8).
	    ui.setH( 1, P.getJTable_Industria40_ii() );
		ui.add_col( 0, 0, 1, 1, "<html><div style='text-align:center'>"+
				"<strong>ii - Outros Processos Associados à Indústria 4.0</strong></div></html>" );
		ui.add_col( 1, 0, 1, 1, "<html><div style='text-align:center'>"+
				"Existe<br>na empresa?</div></html>" );
		ui.add_col( 2, 0, 1, 1, "<html><div style='text-align:center'>"+
				"Contemplado<br>no projeto?</div></html>" );
		ui.add_col( 3, 0, 1, 1, "<html><div style='text-align:center'>"+
				"Nº da Rubrica<br>de Investimento</div></html>" );
		ui.add_col( 4, 0, 1, 1, "<html><div style='text-align:center'>"+
				"Tipo de Atividade<br>de Inovação</div></html>" );
		P.getJTable_Industria40_ii().getTableHeader().setUI( ui );

		handler.set_col_text( 1, 0.53, null );
		handler.set_col_comboS( 3, 0.10, null, CTabelas.SimNao, 1, 0 );
		handler.set_col_comboS( 5, 0.10, null, CTabelas.SimNao, 1, 0 );
		// The combo is kept so it can be registered with CBData.QInv together with the "n_inv"
		// column name.
		cboInvs = handler.set_col_comboD( 6, 0.128, "C", CTabelas.Invs, 1, 200 );
		handler.set_col_comboS( 8, 0.14, null, CTabelas.TipoInovacao, 1, 0 );
		CBData.QInv.addClient( this, "n_inv", cboInvs, " no Quadro de Indústria 4.0" );
	}
	
	/** Limpar a tabela.
	 */
	public void Clear() {
		super.Clear();
		init_dados( n_rows );
		String[] lista_d = null;
		lista_d = new String[n_rows];
		lista_d[0] = "<html>Sistemas de interconexão; sensores (<i>Smart sensors e sensing entreprise</i>)</html>";
		lista_d[1] = "<html><i>big data</i>; realidade aumentada</html>";
		lista_d[2] = "<html>Impressão 3D; <i>cloud</i> (informação na nuvem); inteligência artificial; sistemas"+
			"<br>ciber-físicos (tecnologias de informação e comunicação; sensorização e sistemas"+
			"<br>mecatrónicos para monitorizar e controlar processos e toda a cadeia de valor;"+
			"<br>cibersegurança</html>";
		lista_d[3] = "<html><i>Machine-to-Machine</i> (M2M) e <i>Human-to-Machine</i> interfaces</html>";
		int height = 0;
		// Rows get ids "i_1" to "i_4", so delete and copy can group rows by this id.
		for (int i=0; i<n_rows; i++) {
			((String[])dados.elementAt(i))[0] = "i_"+(i+1);
			((String[])dados.elementAt(i))[1] = lista_d[i];
			// Each "<br>" removed shortens the string by 4, so this counts line breaks. For
			// lista_d[2], 3 breaks give 18+15*3 = 63.
			int lines = (lista_d[i].length()-lista_d[i].replace("<br>","").length())/4;
			int h = lines!=0 ? 18+15*lines : 24;
			// The height is then fixed at 63 per row, so four rows give 252 and repaint_panels_ii
			// receives 252-4+2 = 250.
			h = 63;
			height += h;
		}
		P.repaint_panels_ii( n_rows, height-n_rows+2 );
		handler.j.revalidate(); handler.j.repaint();
	}
	
	/** Celula editavel? Sobrepoe o metodo da <i>CBTabela</i>, para
	 * por campos escuros, consoante o <b>Tipo de tecnologia</b>.
	 */
	boolean isCellEditable( int i, int j ) {
		String tipo_tecn = getColValue( "tipo_tecn", i );
		// Rows whose technology id ends in "-" are fully read-only.
		if (tipo_tecn.endsWith("-")) return false;
		String no_proj = getColValue( "no_proj", i );
		// The investment item can only be edited when the project answer id is "S".
		if (j==getColIndex("n_inv") && !no_proj.equals("S")) return false;
		return cols[j].editable;
	}

//*************************************************************************************************
	
	/** Remover Linha da Tabela.
	 * So pode remover a linha se tiver mais do que uma linha com o mesmo <b>Tipo de Tecnologia</b>. 
	 */
	boolean on_del_row() {
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();									// n_row seleccionadas
		// With no selection, the call goes straight to on_del_row(false).
		if (n>=0) {
			if (getColValue("tipo_tecn",n).equals("-")) return false;
			String tipo_tecn = getColValue( "tipo_tecn", n );
			int count = 0;
			for (int i=0; i<dados.size(); i++) {
				if (getColValue("tipo_tecn",i).equals(tipo_tecn)) ++count;
			}
			// Deletion is refused for the last row of a technology type, so every type keeps at
			// least one row.
			if (count<=1) return false;
		}
		return on_del_row( false );
	}

	/** Duplicar linha.
	 * Nao pode duplicar linhas com <b>Tipo de Tecnologia</b> "-". 
	 */
	boolean on_copy_row() {
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();									// n_row seleccionadas
		if (n>=0) {
			if (getColValue("tipo_tecn",n).equals("-")) {
				JOptionPane.showMessageDialog( null,
						"Impossivel duplicar esta linha!\n"+
						" P.f., selecione uma das linhas abaixo, com o Tipo de Tecnologia que pretende duplicar.",
						"Duplicar Linha", JOptionPane.ERROR_MESSAGE, null ); 
				return false;
			}
			ins_row_at( n+1, false );
			String col_[] = (String[])dados.elementAt(n);
			// Values are copied into a new array so the two rows do not share one String[].
			String col[] = new String[cols.length];
			for (int j=0; j<cols.length; j++) col[j] = col_[j];
			dados.setElementAt( col, n+1 );
			// The copy starts with no investment item. The on_update call then clears inovacao,
			// and through it inovacao_d.
			setColValue( "n_inv", n+1, "" );
			on_update( "n_inv", n+1, "" );									// call <i>on_update</i>
			handler.j.revalidate(); handler.j.repaint();
			return true;
		}
		return false;
	}

	void on_update( String colname, int nRow, String v ) {
		if (colname.equals("na_empresa_d")) {								// Na Empresa
			String na_empresa = "";
			// The description picked in the combo is turned into its SimNao id (column 1 looked
			// up, column 0 returned). An empty choice gives an empty id.
			if (v.length()>0) na_empresa = CTabelas.SimNao.lookup( 1, v, 0 );
			setColValue( "na_empresa", nRow, na_empresa );
			String tipo_tecn = getColValue( "tipo_tecn", nRow );
			for (int i=0; i<dados.size(); i++) {							// Preenche todas as linhas com mesmo "Tipo de Tecnologia"
				if (i!=nRow && getColValue("tipo_tecn",i).equals(tipo_tecn)) {
					setColValue( "na_empresa", i, na_empresa );
					// Passing "na_empresa" only refreshes that row's description and never
					// re-enters the "_d" branch, so the cascade cannot loop.
					on_update( "na_empresa", i, na_empresa );
				}
			}
		}
		if (colname.equals("na_empresa")) {									// Na Empresa
			String na_empresa_d = "";
			if (v.length()>0) na_empresa_d = CTabelas.SimNao.lookup( 0, v, 1 );
			setColValue( "na_empresa_d", nRow, na_empresa_d );
		}
		if (colname.equals("no_proj_d")) {									// No Projeto
			String no_proj = "";
			if (v.length()>0) no_proj = CTabelas.SimNao.lookup( 1, v, 0 );
			setColValue( "no_proj", nRow, no_proj );
			// An "N" answer empties the investment item, and the n_inv branch below empties the
			// innovation type too.
			if (no_proj.equals("N")) {
				setColValue( "n_inv", nRow, "" );							// <n_inv> fica "".
				on_update( "n_inv", nRow, "" );
			}
			String tipo_tecn = getColValue( "tipo_tecn", nRow );
			for (int i=0; i<dados.size(); i++) {							// Preenche todas as linhas com mesmo "Tipo de Tecnologia"
				if (i!=nRow && getColValue("tipo_tecn",i).equals(tipo_tecn)) {
					setColValue( "no_proj", i, no_proj );
					// Sibling rows get the same id and matching description, and the "N" clearing
					// is repeated for each of them.
					on_update( "no_proj", i, no_proj );
					if (no_proj.equals("N")) {
						setColValue( "n_inv", i, "" );						// <n_inv> fica "".
						on_update( "n_inv", i, "" );
					}
				}
			}
		}
		if (colname.equals("no_proj")) {									// No Projeto
			String no_proj_d = "";
			if (v.length()>0) no_proj_d = CTabelas.SimNao.lookup( 0, v, 1 );
			setColValue( "no_proj_d", nRow, no_proj_d );
		}
		if (colname.equals("inovacao")) {									// Tipo de Inovacao
			String inovacao_d = "";
			if (v.length()>0) inovacao_d = CTabelas.TipoInovacao.lookup( 0, v, 1 );
			setColValue( "inovacao_d", nRow, inovacao_d );
		}
		if (colname.equals("n_inv")) {										// No Quadro de Investimentos
			String inovacao = "";
			// Column 2 of the matching Invs row supplies the innovation id. The recursive call
			// then sets its description.
			if (v.length()>0) inovacao = CTabelas.Invs.lookup( 0, v, 2 );
			setColValue( "inovacao", nRow, inovacao );
			on_update( "inovacao", nRow, inovacao );
		}
	}

	CHValid_Grp validar( CHValid_Grp err_list ) {
		String titulo = "ii - Outros Processos Associados à Indústria 4.0";
		handler.__garbage_stop_editing();
		if (err_list==null) err_list = new CHValid_Grp(this,titulo);
		// When dimension is "4", the table is not checked and err_list is returned unchanged.
		if (fme.CBData.Dimensao.getByName("dimensao").v.equals("4")) return err_list;// Dimensao 4
		for (int i=0; i<dados.size(); i++) {
			String tipo = getColValue( "tipo_tecn_d", i );
			// Missing fields are found against the row mask, and each message is prefixed with the
			// row's technology description.
			TabError[] e = isIncompletAll( i, getMask(i) );
			for (int ii=0; e!=null && ii<e.length; ii++) {
				err_list.add_msg( new CHValid_Msg( "incomplet",
						e[ii].msg(tipo+": %T - %o") ) );
			}
		}
		return err_list;
	}
	
	/** Mascara da linha. A <i>CBTabela</i> verifica se os dados estao presentes.
	 * <br>Com <b>Contemplado no projeto</b> = "S", a rubrica e o tipo de inovacao sao obrigatorios.
	 * @param nRow - n_row
	 * @return <i>String</i> com mascara.
	 */
	String getMask(int nRow) {
		// Positions 1, 3 and 5 (technology, company and project descriptions) are always required.
		// With no_proj "S", positions 6 (n_inv) and 8 (inovacao_d) also become 'R', giving
		// "-R-R-RR-R".
		StringBuffer mask = new StringBuffer( "-R-R-R---" );
		String no_proj = getColValue( "no_proj", nRow );
		if (no_proj!=null && no_proj.equals("S")) {
			mask.setCharAt( getColIndex("n_inv"), 'R' );
			mask.setCharAt( getColIndex("inovacao_d"), 'R' );
		}
		return mask.toString();
	}

//*************************************************************************************************
	
	/** Escreve tambem a descricao ("_d") das colunas com "id".
	 */
	String on_xml( String tag, int row, String v ) {
		// Tags other than the three id columns add nothing, so only those ids get their
		// description written next to them.
		String s = "";
		if (tag.equals("na_empresa"))
			s += _lib.xml_encode( "na_empresa_d", getColValue("na_empresa_d", row) );
		if (tag.equals("no_proj"))
			s += _lib.xml_encode( "no_proj_d", getColValue("no_proj_d", row) );
		if (tag.equals("inovacao"))
			s += _lib.xml_encode( "inovacao_d", getColValue("inovacao_d", row) );
		return s;
	}
	
}
