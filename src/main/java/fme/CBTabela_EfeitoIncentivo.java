/*
 * Holds a two-column grid for the "EfeitoIncentivo" page, where each row pairs an investment
 * heading number, chosen from a combo box, with a free-text justification. The constructor builds
 * the columns, handler and key listener only when the page frame is found. The combo and its
 * column are registered as a client of CBData.QInv. validar_1 and validar_2 check project-level
 * answers in CBData.DadosProjecto, together with the table rows, and add messages to an error
 * group.
 */
package fme;

class CBTabela_EfeitoIncentivo extends CBTabela {

    public String getPagina() {
        return "EfeitoIncentivo";
    }
    boolean upd = false;
    Frame_EfeitoIncentivo P;
    int tab_index = 0;
    public SteppedComboBox cboInvs = null;

    /**
     * Passed to init_dados as the number of grid rows.
     */
    int n_rows = 10;

    CBTabela_EfeitoIncentivo() {
        P = (Frame_EfeitoIncentivo) fmeApp.Paginas.getPage("EfeitoIncentivo");
        // When the page is not registered, initialize is skipped and the table is left without
        // columns or a handler.
        if (P == null) {
            return;
        }

        initialize();
    }

    void initialize() {

        tag = "EfeitoIncentivo";
        started = true;
        force_xml = true;

        cols = new CHTabColModel[2];
        cols[0] = new CHTabColModel("n_inv", "Nº da<br>Rubrica de<br>Investimento", true, true, true, null);
        cols[1] = new CHTabColModel("fundam", "Fundamentação da reversibilidade do compromisso", true, true,
                true, null);

        init_dados(n_rows);
        init_handler(P.getJTable_EfeitoIncentivo());
        P.getJTable_EfeitoIncentivo().addKeyListener(new TableKeyListener(this));
        // The width is taken from the scroll pane before the column setup calls, which are given
        // fractional widths.
        handler.width = P.getJScrollPane_EfeitoIncentivo().getWidth() - 20;
        cboInvs = handler.set_col_comboD(0, .1, "C", CTabelas.Invs, 1, 200);
        handler.set_col_text(1, .895, null);
        CBData.QInv.addClient(this, "n_inv", cboInvs, " no Quadro de Efeito de Incentivo");
    }

    CHValid_Grp validar_1(CHValid_Grp err_list) {

        String titulo = "Efeito Incentivo";
        handler.__garbage_stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, titulo);
        }
        // An empty decl_inicio answer is reported using the checkbox caption with its html wrapper
        // tags removed.
        if (CBData.DadosProjecto.getByName("decl_inicio").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("decl_inicio", P.getJCheckBox_DeclInicio().getText().replaceAll(
                    "<html>", "").replaceAll("</html>", "")
                    + " - %o"));
        }
        return err_list;
    }

    CHValid_Grp validar_2(CHValid_Grp err_list) {

        String titulo = "Rubricas de investimento com compromissos anteriores à candidatura";
        handler.__garbage_stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, titulo);
        }
        // Row completeness is checked only when compromisso is "S", and then the list must not be
        // empty. With "N" the list must be empty. Any other non-empty value adds no message.
        boolean sim = false;
        if (CBData.DadosProjecto.getByName("compromisso").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("compromisso", P.jLabel_Compromisso.getText().replaceAll(
                    "<html>", "").replaceAll("</html>", "")
                    + " - %o"));
        } else if (CBData.DadosProjecto.getByName("compromisso").v.equals("S")) {
            sim = true;
            if (isEmpty()) {
                err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));
            }
        } else if (CBData.DadosProjecto.getByName("compromisso").v.equals("N")) {
            if (!isEmpty()) {
                err_list.add_msg(new CHValid_Msg("q_invest", "Neste caso não preenche"));
            }
        }
        if (sim) {
            // One mask letter per column, so both columns are required on each row that
            // isOncompletAll examines.
            StringBuffer mask = new StringBuffer("RR");
            TabError[] e;
            for (int i = 0; i < dados.size(); i++) {
                e = isIncompletAll(i, mask.toString());
                for (int ii = 0; (e != null) && (ii < e.length); ii++) {
                    err_list.add_msg(new CHValid_Msg("incomplet", e[ii]
                            .msg("Linha %L incompleta: %T - %o")));
                }
            }
        }

        return err_list;
    }
}
