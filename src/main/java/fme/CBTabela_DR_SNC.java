/*
 * Holds the income statement (Demonstração de Resultados) grid: 30 fixed rows identified by
 * account codes in column 0, and eleven year columns running from three years before the
 * application year to seven after it. Rows 14, 17, 20, 23, 26 and 28 are not editable and are
 * recomputed by autocalc from $soma formulas over row positions whenever a cell changes.
 * calc_quadro projects the accounts s01, s06, s07 and s08 year by year from growth percentages
 * held in CBData.IndicPress. calc_meios_lib adds up cash-generating items for one year column, and
 * update_conta writes an account value for a past or current year. validar checks that the
 * required years are filled and that net result matches Balanco_SNC.
 */
package fme;

class CBTabela_DR_SNC extends CBTabela {
  Frame_DR_SNC P ;

  @Override
  public String getPagina()    { return "DR_SNC"; }

  /**
   * Tab position of this instance; only validar reads it, and an empty table is checked only when
   * it is 0.
   */
  int tab_index = 0 ;
  /**
   * Field initialisers run before the constructor body, so this is already true when initialize
   * uses it for the last three year columns and their widths.
   */
  boolean is_inov = true ;

  CBTabela_DR_SNC () {
    P = (Frame_DR_SNC) fmeApp.Paginas.getPage ("DR_SNC");
    if (P == null) return;
    initialize ();
  }

  /**
   * Builds the table on a given frame without looking the page up; idx becomes tab_index.
   */
  CBTabela_DR_SNC (Frame_DR_SNC p , int idx)   {
    P = p;
    tab_index = idx ;
    initialize ();
  }

  void initialize () {
    tag = "DR_SNC";
    started = true;
    cols = new CHTabColModel[13];
    cols[0] = new CHTabColModel ("conta"          , "Conta", true, false, false, null );
    cols[1] = new CHTabColModel ("conta_d"        , "Rubricas", false, false, false, null) ;
    cols[2] = new CHTabColModel ("val_p3"        , "Ano -3", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[3] = new CHTabColModel ("val_p2"        , "Ano -2", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[4] = new CHTabColModel ("val_p1"        , "Ano -1", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[5] = new CHTabColModel ("val_0"        , "Ano 0", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[6] = new CHTabColModel ("val_1"        , "Ano 1", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[7] = new CHTabColModel ("val_2"        , "Ano 2", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[8] = new CHTabColModel ("val_3"        , "Ano 3", true, true, true, CFLib.VLD_VALOR_S);
    cols[9] = new CHTabColModel ("val_4"        , "Ano 4", true, true, true, CFLib.VLD_VALOR_S) ;
    cols[10] = new CHTabColModel ("val_5"        , "Ano 5", true, true, is_inov, CFLib.VLD_VALOR_S) ;
    cols[11] = new CHTabColModel ("val_6"        , "Ano 6", true, true, is_inov, CFLib.VLD_VALOR_S) ;
    cols[12] = new CHTabColModel ("val_7"        , "Ano 7", true, true, is_inov, CFLib.VLD_VALOR_S) ;
    // Thirty rows, one per account code assigned below; row_editable, row_autocalc, colLookupIndex
    // and validar all address rows by these fixed positions.
    init_dados (30);
    init_handler (new CHTabQuadro(), P.getJTable_DR_SNC ());
    P.getJTable_DR_SNC ().addKeyListener (new TableKeyListener (this));
    handler.width  = P.getJScrollPane_DR_SNC ().getWidth ();
    handler.set_col_text (2, 0.20, "R");
    handler.set_col_text (3, 0.20, "R");
    handler.set_col_text (4, 0.20, "R");
    handler.set_col_text (5, 0.20, "R");
    handler.set_col_text (6, 0.20, "R");
    handler.set_col_text (7, 0.20, "R");
    handler.set_col_text (8, 0.20, "R");
    handler.set_col_text (9, 0.20, "R");
    if (is_inov) {
      handler.set_col_text (10, 0.20, "R");
      handler.set_col_text (11, 0.20, "R");
      handler.set_col_text (12, 0.20, "R");
    }
    cols [0].disable_row_calc = true;
    cols [1].disable_row_calc = true;
    handler.start_rows ();
    handler.row_editable[14] = false;
    handler.row_editable[17] = false;
    handler.row_editable[20] = false;
    handler.row_editable[23] = false;
    handler.row_editable[26] = false;
    handler.row_editable[28] = false;
    // Codes follow row order except row 12, which carries s26. Formulas use positions with signs:
    // row 20 adds rows 0–4, 13 and 14 and subtracts 5–12 and 17. For example, sales of 1000,
    // external supplies of 300 and staff costs of 200 give 500 when everything else is empty.
    keyCol = 0;
    ((String[])dados.elementAt (0)) [0] = "s01";
    ((String[])dados.elementAt (1)) [0] = "s02";
    ((String[])dados.elementAt (2)) [0] = "s03";
    ((String[])dados.elementAt (3)) [0] = "s04";
    ((String[])dados.elementAt (4)) [0] = "s05";
    ((String[])dados.elementAt (5)) [0] = "s06";
    ((String[])dados.elementAt (6)) [0] = "s07";
    ((String[])dados.elementAt (7)) [0] = "s08";
    ((String[])dados.elementAt (8)) [0] = "s09";
    ((String[])dados.elementAt (9)) [0] = "s10";
    ((String[])dados.elementAt (10)) [0] = "s11";
    ((String[])dados.elementAt (11)) [0] = "s12";
    ((String[])dados.elementAt (12)) [0] = "s26";
    ((String[])dados.elementAt (13)) [0] = "s13";
    ((String[])dados.elementAt (14)) [0] = "s14";
    ((String[])dados.elementAt (15)) [0] = "s1401";
    ((String[])dados.elementAt (16)) [0] = "s1499";
    ((String[])dados.elementAt (17)) [0] = "s15";
    ((String[])dados.elementAt (18)) [0] = "s1501";
    ((String[])dados.elementAt (19)) [0] = "s1599";
    ((String[])dados.elementAt (20)) [0] = "s16";
    ((String[])dados.elementAt (21)) [0] = "s17";
    ((String[])dados.elementAt (22)) [0] = "s18";
    ((String[])dados.elementAt (23)) [0] = "s19";
    ((String[])dados.elementAt (24)) [0] = "s20";
    ((String[])dados.elementAt (25)) [0] = "s21";
    ((String[])dados.elementAt (26)) [0] = "s22";
    ((String[])dados.elementAt (27)) [0] = "s23";
    ((String[])dados.elementAt (28)) [0] = "s24";
    ((String[])dados.elementAt (29)) [0] = "s25";
    ((String[])dados.elementAt (0)) [1] = " Vendas e serviços prestados";
    ((String[])dados.elementAt (1)) [1] = " Subsídios à exploração";
    ((String[])dados.elementAt (2)) [1] = " Ganhos/perdas imputados de subsidiárias, associadas a empreendimentos conjuntos";
    ((String[])dados.elementAt (3)) [1] = " Variação nos inventários da produção";
    ((String[])dados.elementAt (4)) [1] = " Trabalhos para a própria entidade";
    ((String[])dados.elementAt (5)) [1] = " Custo das mercadorias vendidas e das matérias consumidas";
    ((String[])dados.elementAt (6)) [1] = " Fornecimentos e serviços externos";
    ((String[])dados.elementAt (7)) [1] = " Gastos com o pessoal";
    ((String[])dados.elementAt (8)) [1] = " Imparidade de inventários (perdas/reversões)";
    ((String[])dados.elementAt (9)) [1] = " Imparidade de dívidas a receber (perdas/reversões)";
    ((String[])dados.elementAt (10)) [1] = " Provisões (aumentos/reduções)";
    ((String[])dados.elementAt (11)) [1] = " Imparidade de investimentos não depreciáveis/amortizáveis (perdas/reversões)";
    ((String[])dados.elementAt (12)) [1] = " Outras imparidades (perdas/reversões) / Imparidades (perdas/reversões) (1)";
    ((String[])dados.elementAt (13)) [1] = " Aumentos/reduções de justo valor";
    ((String[])dados.elementAt (14)) [1] = " Outros rendimentos e ganhos (2)";
    ((String[])dados.elementAt (15)) [1] = "      Rendimentos suplementares";
    ((String[])dados.elementAt (16)) [1] = "      Outros";
    ((String[])dados.elementAt (17)) [1] = " Outros gastos e perdas (2)";
    ((String[])dados.elementAt (18)) [1] = "      Impostos indiretos";
    ((String[])dados.elementAt (19)) [1] = "      Outros";
    ((String[])dados.elementAt (20)) [1] = " Resultado antes de depreciações, gastos de financiamento e impostos";
    ((String[])dados.elementAt (21)) [1] = " Gastos/reversões de depreciação e de amortização";
    ((String[])dados.elementAt (22)) [1] = " Imparidade de Investimentos depreciáveis/amortizáveis (perdas/reversões)";
    ((String[])dados.elementAt (23)) [1] = " Resultado operacional (antes de gastos de financiamento e impostos)";
    ((String[])dados.elementAt (24)) [1] = " Juros e rendimentos similares obtidos";
    ((String[])dados.elementAt (25)) [1] = " Juros e gastos similares suportados";
    ((String[])dados.elementAt (26)) [1] = " Resultado antes de impostos";


    ((String[])dados.elementAt (27)) [1] = " Imposto sobre o rendimento do período";
    ((String[])dados.elementAt (28)) [1] = " Resultado líquido do período";

    ((String[])dados.elementAt (29)) [1] = " Resultado das atividades descontinuadas (líquido de impostos) incluído no resultado líquido do período";
    handler.row_autocalc[14] = "$soma(+15,+16)";
    handler.row_autocalc[17] = "$soma(+18,+19)";
    handler.row_autocalc[20] = "$soma(+0,+1,+2,+3,+4,-5,-6,-7,-8,-9,-10,-11,-12,+13,+14,-17)";
    handler.row_autocalc[23] = "$soma(+20,-21,-22)";
    handler.row_autocalc[26] = "$soma(+23,+24,-25)";
    handler.row_autocalc[28] = "$soma(+26,-27)";

    CBData.Params.bind_ano_cand_update (this);
  }

  @Override
  void on_update (String colname, int nRow, String v) {
    // Every edit re-runs all row formulas and the growth percentages of IndicPress around the
    // edited year; a change to row 0 (s01) also clears CBData.vol_neg_pos.
    autocalc ();
    CBData.IndicPress.calc_quadros (getColValue ("conta", nRow), colname, v);
    if (nRow == 0) calc_vol_neg_tt();
    handler.j.repaint ();
  }

  /**
   * Calcula os valores da linha da conta cod a partir da coluna colname,
   * aplicando ao valor do ano anterior a percentagem indicada em IndicPress.
   * @param cod código da conta (s01, s06, s07, s08)
   * @param colname coluna inicial
   */
  public void calc_quadro(String cod, String colname) {
    // 1) Obtem a coluna anterior à colname
    String tag_ant = "";
    String tag_act = colname;
    int i = colLookupIndex(cod);
    // The previous column is val_p1 for val_0; otherwise it is the year digit at position 4 minus
    // one, e.g. val_3 gives val_2. colname must be val_0 to val_7, and cod must be one of the four
    // codes colLookupIndex knows.
    if (colname.equals("val_0")) {
      tag_ant = "val_p1";
    } else {
      String c = colname.substring(4, 5); // dígito do ano
      tag_ant = "val_"+String.valueOf(Integer.parseInt(c) - 1);
    }
    // Walks forward until val_7 has been written, each year using the value just stored for the
    // year before, so growth compounds. For example, starting at val_1 with 1000 in val_0 and 10%
    // for val_1 and val_2 gives 1100, then 1210.
    while (! tag_ant.equals("val_7") ) {
      // obtem valor anterior
      double val_ant = _lib.to_double(colLookup(cod, tag_ant));
      String x = CBData.IndicPress.colLookup(cod, tag_act);
      // A year with no percentage keeps its current value, which then feeds the following year.
      if (x.length() > 0) {
        double perc_act = _lib.to_double(x)/ 100;
        double val_act = val_ant * perc_act + val_ant;
        setColValue(tag_act, i, String.valueOf(_lib.round(val_act)));
      }
      // repete action para o seguinte
      tag_ant = tag_act;
      String c = tag_act.substring(4, 5); // dígito do ano
      tag_act = "val_"+String.valueOf(Integer.parseInt(c) + 1);
    }

    // Projected rows feed the totals, so all formulas are re-run.
    autocalc();
    handler.j.repaint();
  }

  /**
   * Maps the four projectable codes to their fixed row positions (s01 to 0, s06 to 5, s07 to 6,
   * s08 to 7); any other code yields an empty string, as colLookupIndex yields -1.
   */
  public String colLookup(String cod, String colname){
    if (cod.equals("s01"))
      return getColValue(colname, 0);
    if (cod.equals("s06"))
      return getColValue(colname, 5);
    if (cod.equals("s07"))
      return getColValue(colname, 6);
    if (cod.equals("s08"))
      return getColValue(colname, 7);
    return "";
  }

  public int colLookupIndex(String cod){
    if (cod.equals("s01"))
      return 0;
    if (cod.equals("s06"))
      return 5;
    if (cod.equals("s07"))
      return 6;
    if (cod.equals("s08"))
      return 7;
    return -1;
  }

  void calc_vol_neg_tt () {
    CBData.vol_neg_pos = "" ;
  }

  public double calc_meios_lib(String colName) {
    // somar as rubricas meios líquidos libertos da análise
    double meios_lib = 0.0 ;
    for (int i = 0; i < dados.size(); i++) {
      // matches requires the whole code to equal one alternative, so s1401 or s1501 never count.
      // Net result (s24), depreciation and amortisation (s17, s18), and impairments and provisions
      // (s09–s12, s26) are added; fair-value changes (s13) are subtracted.
      if (( (String[]) dados.elementAt (i)) [0].matches ("s24|s17|s18|s09|s10|s11|s12|s26"))
        meios_lib += _lib.to_double(getColValue (colName, i));
      if (( (String[]) dados.elementAt (i)) [0].matches ("s13"))
        meios_lib -= _lib.to_double(getColValue (colName, i));
    }
    return meios_lib ;
  }

  @Override
  public void on_external_update (String tag) {
    // Year columns are relabelled from ano_cand: with 2020, columns 2 to 12 read 2017 to 2027.
    // validar parses these labels as years, so this must run before it.
    int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
    cols[2].col_name =  Integer.toString(ano-3);
    cols[3].col_name =  Integer.toString(ano-2);
    cols[4].col_name =  Integer.toString(ano-1);
    cols[5].col_name =  Integer.toString(ano);
    cols[6].col_name =  Integer.toString(ano+1);
    cols[7].col_name =  Integer.toString(ano+2);
    cols[8].col_name =  Integer.toString(ano+3);
    cols[9].col_name =  Integer.toString(ano+4);
    cols[10].col_name =  Integer.toString(ano+5);
    cols[11].col_name =  Integer.toString(ano+6);
    cols[12].col_name =  Integer.toString(ano+7);
    handler.repaint_col_names ();
  }

  /**
   * Verifica se a Demonstração de Resultados está preenchida para os anos obrigatórios
   * e se o Resultado Líquido de cada ano preenchido é igual ao do Balanço.
   * @param err_list lista de erros (criada se for null)
   * @param cp complemento do título
   * @return lista de erros
   */
  CHValid_Grp validar (CHValid_Grp err_list, String cp) {
    String titulo = "Demonstrações de Resultados" ;
    if (cp.length() > 0)
      titulo += cp ;
    if (err_list == null) err_list = new CHValid_Grp (this, titulo);
    // Only the first tab must be filled; an empty table on any other tab is accepted as it is.
    if (isEmpty() && tab_index > 0) return err_list ;

    int ano_cand = (int) CBData.Params.getByName("ano_cand").valueAsDouble();

    // 01 - Se a actividade foi iniciada antes do ano candidatura
    int ano_inicial = ano_cand ;
    String v = CBData.Promotor.getByName ("dt_inicio_act").v ;
    // Only a 10-character date is used, with its first four characters read as the year.
    if (v.length() == 10) {
      ano_inicial = Integer.parseInt (v.substring (0, 4)) ;
    }

    // The first column to check is the year the activity began. For example, application year 2020
    // and a start in 2018 give column 3 (2018); a start more than three years earlier is clamped
    // to column 2.
    int idx_i = 5 -  (ano_cand - ano_inicial);
    if (idx_i < 2) idx_i = 2 ;

    // 02 - Verificar até o ano fim do projecto
    int n_anos = 1 ;
    int ano_fim = ano_cand + n_anos;
    String vf = CBData.DadosProjecto.getByName ("dt_fim").v ;

    // With a 10-character end date, years up to the one after it are mandatory, e.g. an end in
    // 2022 makes 2023 the last; otherwise the limit is ano_cand + 1.
    if (vf.length() == 10)
      ano_fim = Integer.parseInt (vf.substring (0, 4)) + n_anos ;

    for (int i = idx_i ; i <= 12; i++){
      String ano_s = cols[i].col_name;

      // Empty columns after ano_fim are allowed; filled ones must match the balance sheet,
      // wherever they fall.
      if (isColEmpty(i) && Integer.parseInt(ano_s) <= ano_fim) {
        err_list.add_msg( new CHValid_Msg("demo", "Demonstração de Resultados obrigatória para o ano " + ano_s));
      } else {
        if (!isColEmpty(i)) {
          // Compares row 28 (net result) with row 39 of Balanco_SNC at the same column index after
          // rounding, so both tables must keep their year columns at the same positions.
          double res_liq_bal = _lib.round(_lib.to_double(((String[]) CBData.Balanco_SNC.dados.elementAt (39))[i])) ;
          double res_liq_dr = _lib.round(_lib.to_double(((String[]) dados.elementAt (28))[i]));
          if (res_liq_dr != res_liq_bal)
            err_list.add_msg(new CHValid_Msg ( "demo", "O Resultado Líquido do Período na Demonstração de Resultados tem de ser igual ao do Balanço para o ano " + ano_s)) ;
        }
      }
    }

    return err_list;
  }

public void update_conta (String ano, String conta, String conta_v) {
    int ano_cand = Integer.parseInt (CBData.Params.getByName("ano_cand").v);
    int ano_ch = Integer.parseInt (ano)  ;
    // n is the column index of year ano and y is its distance back from ano_cand; only columns 2
    // to 5 (three years back through ano_cand) are written. For example, ano_cand 2020 with ano
    // 2018 gives n 3, y 2 and tag val_p2, while 2021 gives n 6 and returns.
    int n = 5 - (ano_cand - ano_ch);
    int y = ano_cand - ano_ch ;

    if (n > 5 || n < 2) return ;
    for (int i=0; i < dados.size(); i++) {
      String cod = getColValue ("conta", i);
      // Rows are matched by account code and only the first match is set; a code with no matching
      // row changes nothing.
      if (! cod.equals (conta) ) continue;
      String tag = "val_";
      if (y != 0)
        tag = tag + "p" + y ; // anos anteriores
      else
        tag = tag + "0" ; // ano_0
      setColValue (tag, i, conta_v);
      break ;
    }
  }

  }
