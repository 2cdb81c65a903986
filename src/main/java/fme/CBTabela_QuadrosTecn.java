/*
 * Defines the table behind the technical-staff hiring grid on page "QuadrosTecn_2": the
 * constructor builds 16 column models, binds them to that page's JTable, and sets up a grouped
 * header plus a text or combo editor per visible column. Each cell edit goes through on_update,
 * which keeps each hidden id column in step with its description column, recomputes the row cost
 * and writes the cost total into the project field "inv_pessoal". on_xml adds description elements
 * next to hidden ids when saving. validar stops editing and then checks required cells, the
 * functional area against CBData.turismo, the hiring period against the project dates, and the
 * chosen operation type against the Tipologia table. The flag col_tip, read once from
 * configuration, decides whether the operation-type column is shown, edited and required.
 */
package fme;

class  CBTabela_QuadrosTecn   extends CBTabela {
	public String getPagina() {
		return "QuadrosTecn";
	}

    public SteppedComboBox cboEstabs=null;
    public SteppedComboBox cboAtividades=null;

    Frame_QuadrosTecn_2   P;
    boolean col_tip;

    CBTabela_QuadrosTecn()

    {	super();

        // True only when the configuration entry "tipologia2" is "Q"; it drives column 7's
        // visibility flag, its header entry, its combo editor and the required mask in validar.
        col_tip = CParseConfig.hconfig.get("tipologia2").toString().equals("Q");

        tag="QuadrosTecn";

        P = (Frame_QuadrosTecn_2) fmeApp.Paginas.getPage("QuadrosTecn_2");
        // Without the page the constructor stops here, so cols, handler and the header are never
        // built and started stays false.
        if (P == null) return;

        // The array positions are the column indices used by the set_col_* calls below and by the
        // character positions of the validation mask in validar, so reordering columns means
        // updating both.
        cols = new CHTabColModel[16];
        cols[0]  = new CHTabColModel("n_ordem", "Nº", true, false, true,CFLib.VLD_INT);
            
        cols[1]  = new CHTabColModel("area", "Área Funcional (id)", true, true, false,null);
        cols[2]  = new CHTabColModel("area_d", "Área<br>Funcional", false, true, true,null);
        cols[3]  = new CHTabColModel("area_form", "Área de Formação", true, true, true,null);
        cols[4]  = new CHTabColModel("atividade", "Atividade<br>de Inovação", true, true, true,null);
        cols[5]  = new CHTabColModel("atividade_d", "Atividade<br>de Inovação<br>(Designação)", true, false, true,null);
        cols[6]  = new CHTabColModel("tipologia", "Tipologia da Operação (id)", true, true, false,null);
        cols[7]  = new CHTabColModel("tipologia_d", "Tipologia da Operação", false, true, col_tip,null);
        cols[8]  = new CHTabColModel("habilit", "Nível (id)", true, true, false,null);
        cols[9]  = new CHTabColModel("habilit_d", "Nível de<br>Qualific.", false, true, true,null);
        cols[10] = new CHTabColModel("data", "Data prev.<br>contratação", true, true, true,CFLib.VLD_DATA);
        cols[11] = new CHTabColModel("n_meses", "Duração<br>(meses)", true, true, true,CFLib.VLD_INT);
        cols[12] = new CHTabColModel("estab", "Estab.", true, true, true,null);
        cols[13] = new CHTabColModel("remuneracao", "Remuneração<br>(mensal)", true, true, true, CFLib.VLD_VALOR);
        cols[14] = new CHTabColModel("taxa_segs", "Taxa de<br>Segurança<br>Social", true, true, true, CFLib.VLD_PERC_0);
        cols[15] = new CHTabColModel("custo", "Custo Total", true, false, true, CFLib.VLD_VALOR_0);
        init_dados(6);

        init_handler(P.getJTable_QuadrosTecn_1());
        P.getJTable_QuadrosTecn_1().addKeyListener( new TableKeyListener(this));
        handler.width=P.getJScrollPane_QuadrosTecn_1().getWidth();

        ui = new GroupableTableHeaderUI();
        ui.setH(1, P.getJTable_QuadrosTecn_1());
        // i counts header positions, not model indices: columns 1, 6 and 8 (and 7 when col_tip is
        // false) get no header entry, so the header covers 13 columns, or 12 without the operation
        // type.
        int i  =  0;

        ui.add_col(i++,0,1,1, "Nº");

        ui.add_col(i++,0,1,1, "<html><center>Área<br>Funcional</center></html>");
        ui.add_col(i++,0,1,1, "Área de Formação");

        // The span argument is 2 and i is advanced again, so this one label sits over both the
        // activity code and its designation columns.
        ui.add_col(i++,0,2,1, "Atividade de Inovação");
        i++;

        if (col_tip)
            ui.add_col(i++,0,1,1, "Tipologia da Operação");

        ui.add_col(i++,0,1,1, "<html><center>Nível de<br>Qualific.</center></html>");

        ui.add_col(i++,0,1,1, "<html><center>Data prev.<br>contratação</center></html>");
        ui.add_col(i++,0,1,1, "<html><center>Duração<br>(meses)</center></html>");
        ui.add_col(i++,0,1,1, "Estab.");
        ui.add_col(i++,0,1,1, "<html><center>Remuneração<br>(mensal)</center></html>");
        ui.add_col(i++,0,1,1, "<html><center>Taxa de<br>Segurança<br>Social</center></html>");
        ui.add_col(i++,0,1,1, "Custo Total");

        P.getJTable_QuadrosTecn_1().getTableHeader().setUI(ui);

        // The first argument is the model index in cols, not the header position counted by i
        // above.
        handler.set_col_text(0,0.04,"C");
        handler.set_col_comboS(2,0.15, null, CTabelas.AreasFunc,1,220);
        handler.set_col_text(3,0.30, null);
        cboAtividades = handler.set_col_comboD(4,0.06, "C", CTabelas.Atividades,0,200);
        handler.set_col_text(5,0.20, null);

        if (col_tip)
            handler.set_col_comboS(7,0.25, null, CBData.TipoProj, 1,350);

        handler.set_col_comboS(9,0.085, null, CTabelas.NiveisQual, 1,60);

        handler.set_col_text(10,0.10, "C");
        handler.set_col_text(11,0.08, "R");
        cboEstabs = handler.set_col_comboFD(12,0.075, "C", CTabelas.EstabsF1,1,200);
        handler.set_col_text(13,0.13, "R");
        handler.set_col_text(14,0.09, "R");
        handler.set_col_text(15,0.11, "R");

        started=true;
        // The activity combo is registered only after started is set and every editor exists.
        CBData.Atividades.addClient(this, "atividade", cboAtividades ,  " na Contratação de quadros técnicos");

    }


    /**
     * Receives the edited column name, its row and new value, and updates the columns derived from
     * it; every branch tests colname separately.
     */
    void on_update(String colname, int nRow, String v)
    {
        // Row numbers in column 0 are rewritten on every edit, so deleted or inserted rows never
        // leave gaps.
        numerar(0);

        // Cost depends only on months, monthly pay and social security rate, so edits to other
        // columns leave it alone.
        if (colname.equals("n_meses") || colname.equals("remuneracao") || colname.equals("taxa_segs"))
        {
                    double n_meses = _lib.to_double(getColValue("n_meses",nRow));
                    double venc_mes = _lib.to_double(getColValue("remuneracao",nRow));
                    double taxa_segs = _lib.to_double(getColValue("taxa_segs",nRow));

                    double custo = 0;
                    // The rate is tested for an empty string rather than zero, so a 0% rate still
                    // gives a cost while a blank one does not; e.g. pay 1000, rate 23.75, 12
                    // months gives 1000 × 1.2375 × 14 / 12 × 12 = 17325.
                    if (n_meses != 0 && venc_mes != 0 && !getColValue("taxa_segs",nRow).equals(""))
                    {
                        // 14 monthly payments spread over 12 months
                        custo = _lib.round( venc_mes * (1 + taxa_segs / 100.0) * 14.0 / 12.0 * n_meses);
                    }

                    // A cost of zero is stored as an empty cell, so incomplete rows show no cost.
                    if (custo==0)
                    {
                        setColValue("custo",nRow,"");
                    }
                    else
                    {
                        setColValue("custo",nRow,_lib.to_string(custo));
                    }

                    // The whole cost column is summed again after each change, keeping the
                    // project's personnel investment equal to the table total.
                    CBData.DadosProjecto.getByName("inv_pessoal").setStringValue(""+getSum("custo"));

        }
        // Each id/description pair is kept in sync both ways: a description is looked up from
        // column 1 to column 0 to get its id, an id from column 0 to column 1; an empty value
        // clears the partner cell.
        if (colname.equals("habilit_d"))
        {   String habilit="";
            if (v.length()>0)
                habilit =  CTabelas.NiveisQual.lookup(1,v,0);
            setColValue("habilit",nRow, habilit);
        }
        if (colname.equals("habilit"))
        {   String habilit_d="";
            if (v.length()>0)
                habilit_d =  CTabelas.NiveisQual.lookup(0,v,1);
            setColValue("habilit_d",nRow, habilit_d);
        }
        if (colname.equals("area_d"))
        {   String area="";
            if (v.length()>0)
                area =  CTabelas.AreasFunc.lookup(1,v,0);
            setColValue("area",nRow, area);
        }
        if (colname.equals("area"))
        {   String area_d="";
            if (v.length()>0)
                area_d =  CTabelas.AreasFunc.lookup(0,v,1);
            setColValue("area_d",nRow, area_d);
        }

        // Choosing an establishment re-applies the filter on column 3 of EstabsF1 with value "0".
        if (colname.equals("estab") && v.length()>0)
        {  CTabelas.EstabsF1.set_filter(3,"0");
        }
        if (colname.equals("tipologia_d"))
        {   String tipologia="";
            if (v.length()>0)
                tipologia =  CBData.TipoProj.lookup(1,v,0);
            setColValue("tipologia",nRow, tipologia);
        }
        if (colname.equals("tipologia"))
        {   String tipologia_d="";
            if (v.length()>0)
                tipologia_d =  CBData.TipoProj.lookup(0,v,1);
            setColValue("tipologia_d",nRow, tipologia_d);
        }

        // The designation comes from column 1 of the activities table for the chosen code.
        if (colname.equals("atividade"))
        {   String atividade_d="";
            if (v.length()>0)
                atividade_d =  CTabelas.Atividades.lookup(0,v,1);
            setColValue("atividade_d",nRow, atividade_d);


            // While XML is being read the saved operation type is kept; only a user edit derives
            // it from column 2 of the activities table.
            if (! CBData.reading_xml)
            {   String tipologia = "";
                if (v.length()>0)
                    tipologia =  CTabelas.Atividades.lookup(0,v,2);
                setColValue("tipologia",nRow, tipologia);
                // Called explicitly so the "tipologia" branch above refreshes tipologia_d for the
                // new id.
                on_update("tipologia",nRow, tipologia);

            }
        }
        handler.j.repaint();
    }

    /**
     * Refills the establishment combo from the filtered EstabsF1 table and reselects the code
     * already stored in the row, shifted by one from the table index; a code not found leaves the
     * default selection.
     */
    void _filter_populate_estabs(SteppedComboBox cboEstabs,int row)
    {   String estabs = getColValue("estab",row );

        CTabelas.EstabsF1.set_filter(3,"0");
        CTabelas.EstabsF1._populateComboBox( cboEstabs,0);

        if (estabs.length() > 0)
        {   int n =  CTabelas.EstabsF1.getIndexFromCode(estabs);
            if (n >= 0)
                cboEstabs.setSelectedIndex(n+1);
        }



    }
    
     /**
      * Runs for each tag written for a row; only the hidden id columns habilit, area and tipologia
      * add an extra element carrying their description, all other tags add nothing.
      */
     String on_xml(String tag, int row, String v )
     {  String s = "";

          if (tag.equals("habilit"))
            s += _lib.xml_encode("habilit_d",getColValue("habilit_d",row));

        if (tag.equals("area"))
            s += _lib.xml_encode("area_d",getColValue("area_d",row));

        if (tag.equals("tipologia"))
            s += _lib.xml_encode("tipologia_d",getColValue("tipologia_d",row));


        return s;
     }

    CHValid_Grp validar(CHValid_Grp err_list)
    {   TabError[] e = null;

        // A cell still being edited is committed first so its value is checked.
        handler.__garbage_stop_editing();

        if (err_list == null)
            err_list = new CHValid_Grp(this, "Contratação de quadros técnicos");


        // An empty list is an error only when some investment row has class "130".
        boolean qinv = false;
        for (int i=0; i<CBData.QInv.dados.size(); i++)
            if (CBData.QInv.getColValue("classe" ,i).equals("130") )
            {   qinv = true;
                break;
            }

        if (isEmpty() && qinv )
        {  err_list.add_msg(new CHValid_Msg("quadros", "Lista vazia"));
        }
        int i;



        for (i=0; i<dados.size(); i++)
        {
            // One character per model column, 'R' marking a required cell: n_ordem, area_d,
            // area_form, atividade and columns 9 to 14; the operation-type description becomes
            // required only when shown.
            StringBuffer mask = new StringBuffer("R-RRR----RRRRRR-");
            if (col_tip)
                mask.setCharAt(getColIndex("tipologia_d"),'R');
            e  = isIncompletAll(i, mask.toString());

            for (int ii=0; e!=null && ii<e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));

            // When turismo exceeds 50, area codes starting with "1" are rejected, otherwise codes
            // starting with "2"; e.g. turismo "60" with area "12" is reported.
            if (! getColValue("area_d",i).equals("") )
            {   System.out.println("turismo = "+CBData.turismo);
                String  area = getColValue("area" ,i);
                if (_lib.to_double(CBData.turismo) > 50 && area.startsWith("1") )
                     err_list.add_msg(new CHValid_Msg("qtecnicos", "Linha "+(i+1)+": Área Funcional inválida"));
                if (_lib.to_double(CBData.turismo) <= 50 && area.startsWith("2") )
                     err_list.add_msg(new CHValid_Msg("qtecnicos", "Linha "+(i+1)+": Área Funcional inválida"));
            }

            // Checked only when the row date, duration and both project dates are all filled in.
            if (  ! getColValue("data",i).equals("") && ! getColValue("n_meses",i).equals("") && ! CBData.DadosProjecto.getByName("dt_fim").v.equals("") && ! CBData.DadosProjecto.getByName("dt_inicio").v.equals("")   )
            {
                String dt_inicio = getColValue("data" ,i);
                String n_meses = getColValue("n_meses" ,i);
                int n_meses_int =  _lib.to_int(n_meses);

                java.util.Date dt_i  =  CFLib.VLD_DATA.parse_date(dt_inicio);
                java.util.Calendar c = java.util.Calendar.getInstance();
                if (dt_i != null) c.setTime(dt_i);
                // The computed end is start plus the months minus one day, so a hire on the 15th
                // for 6 months ends on the 14th six months later.
                c.add(java.util.Calendar.MONTH, n_meses_int);
                c.add(java.util.Calendar.DAY_OF_YEAR,-1);
                java.util.Date dt_fim_calc = dt_i == null ? null : c.getTime();

                java.util.Date dt_ini   =  CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_inicio").v );
                java.util.Date dt_fim   =  CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_fim").v );

                // The null tests skip the comparison when a date cannot be parsed.
                if  (dt_ini != null && dt_i != null  &&   dt_i.before(dt_ini) )
                {   err_list.add_msg(new CHValid_Msg("dt_inicio","Linha "+(i+1)+": Data de prevista de contratação não pode ser anterior à Data de Início do Projeto"));
                }

                 if  (dt_fim_calc != null && dt_fim != null  &&   dt_fim.before(dt_fim_calc) )
                {   err_list.add_msg(new CHValid_Msg("dt_inicio","Linha "+(i+1)+": Data de prevista de contratação + Duração (meses) não pode ser posterior à Data de Fim do Projeto"));
                }
            }

            // An empty operation type passes; otherwise its code must appear in CBData.Tipologia
            // with "select" equal to "S", and a code not found there fails as well.
            if (col_tip)
            {
            String tip = getColValue("tipologia",i);
            boolean tip_selected = false;

            if (tip.equals(""))
            {
                tip_selected=true;

            }
            else
            {
            for (int ii=0; ii < CBData.Tipologia.dados.size(); ii++)
                {
                    if (tip.equals( CBData.Tipologia.getColValue("tipologia",ii)) )
                    {   if ( CBData.Tipologia.getColValue("select",ii).equals("S") )
                            tip_selected = true;
                        break;
                    }
                }
            }
            if (!tip_selected)
            {
             err_list.add_msg(new CHValid_Msg("tipologia","Linha "+(i+1)+": Tipologia de Operação não selecionada na página de Dados do Projeto"));
             }
            }

        }

        return err_list;
    }

}
