/*
 * Registers the upload page's fields as named entries of Campos, validates them, keeps icons and
 * dependent fields in step, and writes them out as XML. initialize binds a visto checkbox, the
 * document sets whose two-digit suffix matches the regex in P.uploads, and an observacoes area.
 * Each set has aplicavel, upload, file and file_srv fields. All later methods reach these fields
 * by tag name through getByName. on_update refreshes an icon when an upload or aplicavel tag
 * changes and clears a set when its aplicavel box is emptied; validar checks that applicable
 * documents were uploaded, and xmlPrintEnd groups each set under one Reg element.
 */
package fme;

/**
 * Componentes do regist. Upload
 */
class CBRegisto_Uploads extends CBRegisto {

    /**
     * Page whose checkboxes and text fields the registered fields bind to; it also supplies the
     * uploads pattern, document numbers through getDocN and icon changes through update_icon.
     */
    Frame_Uploads P;

    @Override
    public String getPagina(){
        // Same key that the no-argument constructor uses to look the page up in fmeApp.Paginas.
        return "Uploads";
    }

    CBRegisto_Uploads(){
        // When no page is registered under this key, the constructor returns before initialize, so
        // no fields are added and this class never sets started to true.
        P = (Frame_Uploads)fmeApp.Paginas.getPage("Uploads");
        if (P==null) return;
        initialize();
    }

    CBRegisto_Uploads(Frame_Uploads frame){
        // The given frame is used without a null check; initialize dereferences P at once, so a
        // null frame throws NullPointerException.
        P = frame;
        initialize();
    }

    void initialize(){
        
        tag = "Uploads";
        // Both option groups of every set accept the single value S, shared through this one
        // array.
        String[] opt_v = new String[]{"S"};
        // visto is added whatever the pattern says, so validar can always look it up without a
        // null test.
        Campos.add(new CHCampo_Opt("visto", "S", this, P.getJCheckBox_Visto()));

        // P.uploads e um padrao que define quais dos conjuntos
        // (01-10) sao registados
        if ("01".matches(P.uploads)){
            // String.matches tests the whole literal against the regex in P.uploads, so with a
            // pattern such as 0[1-3] only sets 01, 02 and 03 are added. Each set adds its fields
            // in the order aplicavel, upload, file, file_srv, which is also their order inside its
            // Reg in xmlPrintEnd.
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_01", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_1);
            // The set's Clear checkbox is kept in the group's dummy field beside the component
            // added above.
            opt_g_1.dummy = P.jCheckBox_Aplicavel_1_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_01", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_1);
            opt_g_1.dummy = P.jCheckBox_Upload_1_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_01", 
                                            P.jTextField_FileUpld_1, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_01", 
                                            P.jTextField_FileSrvUpld_1, 
                                            null, this));
        }
        if ("02".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_02", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_2);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_2_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_02", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_2);
            opt_g_1.dummy = P.jCheckBox_Upload_2_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_02", 
                                            P.jTextField_FileUpld_2, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_02", 
                                            P.jTextField_FileSrvUpld_2, 
                                            null, this));
        }
        if ("03".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_03", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_3);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_3_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_03", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_3);
            opt_g_1.dummy = P.jCheckBox_Upload_3_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_03", 
                                            P.jTextField_FileUpld_3, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_03", 
                                            P.jTextField_FileSrvUpld_3, 
                                            null, this));
        }
        if ("04".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_04", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_4);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_4_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_04", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_4);
            opt_g_1.dummy = P.jCheckBox_Upload_4_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_04", 
                                            P.jTextField_FileUpld_4, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_04", 
                                            P.jTextField_FileSrvUpld_4, 
                                            null, this));
        }
        if ("05".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_05", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_5);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_5_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_05", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_5);
            opt_g_1.dummy = P.jCheckBox_Upload_5_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_05", 
                                            P.jTextField_FileUpld_5, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_05", 
                                            P.jTextField_FileSrvUpld_5, 
                                            null, this));
        }
        if ("06".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_06", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_6);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_6_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_06", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_6);
            opt_g_1.dummy = P.jCheckBox_Upload_6_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_06", 
                                            P.jTextField_FileUpld_6, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_06", 
                                            P.jTextField_FileSrvUpld_6, 
                                            null, this));
        }
        if ("07".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_07", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_7);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_7_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_07", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_7);
            opt_g_1.dummy = P.jCheckBox_Upload_7_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_07", 
                                            P.jTextField_FileUpld_7, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_07", 
                                            P.jTextField_FileSrvUpld_7, 
                                            null, this));
        }
        if ("08".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_08", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_8);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_8_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_08", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_8);
            opt_g_1.dummy = P.jCheckBox_Upload_8_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_08", 
                                            P.jTextField_FileUpld_8, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_08", 
                                            P.jTextField_FileSrvUpld_8, 
                                            null, this));
        }
        if ("09".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_09", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_9);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_9_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_09", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_9);
            opt_g_1.dummy = P.jCheckBox_Upload_9_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_09", 
                                            P.jTextField_FileUpld_9, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_09", 
                                            P.jTextField_FileSrvUpld_9, 
                                            null, this));
        }
        if ("10".matches(P.uploads)){
            CHCampo_Opt opt_g_1 = new CHCampo_Opt("aplicavel_10", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Aplicavel_10);
            opt_g_1.dummy = P.jCheckBox_Aplicavel_10_Clear;
            Campos.add(opt_g_1);
            opt_g_1 = new CHCampo_Opt("upload_10", opt_v, this);
            opt_g_1.addComponent(P.jCheckBox_Upload_10);
            opt_g_1.dummy = P.jCheckBox_Upload_10_Clear;
            Campos.add(opt_g_1);
            Campos.add(new CHCampo_Text("file_10", 
                                            P.jTextField_FileUpld_10, 
                                            null, this));
            Campos.add(new CHCampo_Text("file_srv_10", 
                                            P.jTextField_FileSrvUpld_10, 
                                            null, this));
        }
        // Added after all sets and outside the pattern; this is the field whose length validar
        // limits.
        Campos.add(new CHCampo_TextArea("observacoes", P.getJTextArea_Obs(), null));
        // Set only once every field is in Campos.
        started = true;
    }

    /** Reavaliar condicoes de elegibilidade dependentes dos uploads */
    void update_aplicaveis(){
        // Asks the declaration and project-data registers held in CBData to run their update
        // handling for eleg_prom_8 and compromisso.
        CBData.Decl.on_update("eleg_prom_8");
        CBData.DadosProjecto.on_update("compromisso");
    }

    /**
     * Validacao de campos a ser chamada por cada componente
     * se: err_list == null
     *              -> indica que deve criar nova lista de erros
     */
    CHValid_Grp validar(CHValid_Grp err_list){

        // A caller that passes its own group gets messages appended to it and the same object
        // back.
        if (err_list==null)
                err_list = new CHValid_Grp(this, "Documentos para Upload");

        // extract() runs before any value is read with getByName below.
        extract();
        // An empty visto adds one message whichever sets are registered.
        if (getByName("visto").isEmpty())
            err_list.add_msg(new CHValid_Msg("visto", 
                "Tomei conhecimento e declaro... - %o"));

        // se (aplicavel) => (upload)
        if (getByName("aplicavel_01")!=null && 
            getByName("aplicavel_01").v.equals("S") &&
            !getByName("upload_01").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_01", 
                "Documento "+P.getDocN("01")+" - %o"));

        // The null test skips sets that the pattern did not register; upload_NN is read only after
        // that test, and both fields of a set are always added together.
        if (getByName("aplicavel_02")!=null && 
            getByName("aplicavel_02").v.equals("S") &&
            !getByName("upload_02").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_02", 
                "Documento "+P.getDocN("02")+" - %o"));

        if (getByName("aplicavel_03")!=null && 
            getByName("aplicavel_03").v.equals("S") &&
            !getByName("upload_03").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_03", 
                "Documento "+P.getDocN("03")+" - %o"));

        if (getByName("aplicavel_04")!=null && 
            getByName("aplicavel_04").v.equals("S") &&
            !getByName("upload_04").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_04", 
                "Documento "+P.getDocN("04")+" - %o"));

        if (getByName("aplicavel_05")!=null && 
            getByName("aplicavel_05").v.equals("S") &&
            !getByName("upload_05").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_05", 
                "Documento "+P.getDocN("05")+" - %o"));

        // sem IES do ano anterior, o documento 05 e exigido
        if (getByName("aplicavel_05")!=null && 
            !getByName("upload_05").v.equals("S") && 
            !CBData.Promotor.getByName("dt_inicio_act").isEmpty()){
                // ano_cand is read from Params as a double and truncated to int. ano keeps that
                // value unless dt_inicio_act has exactly 10 characters; in that case its first
                // four characters are parsed as the year, so 2019-03-15 gives 2019, and non-digits
                // there would make parseInt throw NumberFormatException.
                int ano_cand = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
                int ano = ano_cand;
                String v = CBData.Promotor.getByName("dt_inicio_act").v;
                if (v.length()==10) ano = Integer.parseInt(v.substring(0,4));
                // With ano_cand 2021, a start year of 2019 or 2020 passes ano<=2020. A date of any
                // other length leaves ano equal to ano_cand, and then this test fails. The message
                // is added only when cod_ies1 is empty and aplicavel_05 is not S. That is the case
                // the general 05 check above leaves out. Its year text comes from ano_cand in
                // CParseConfig.hconfig, not from Params.
                if (ano<=ano_cand-1 && 
                    CBData.Promotor.getByName("cod_ies1").isEmpty() && 
                    !getByName("aplicavel_05").v.equals("S"))
                        err_list.add_msg(new CHValid_Msg("upload_05", 
                            "Documento "+P.getDocN("05")+" - %o. "+
                            "Não apresentou IES para o ano de "+
                            (_lib.to_int(CParseConfig.hconfig.get("ano_cand").toString())-1)
                            +", deve fazer o upload do documento "));
            }
        
        // Same applicable-implies-uploaded rule as above, for sets 06 to 10.
        if (getByName("aplicavel_06")!=null && 
            getByName("aplicavel_06").v.equals("S") &&
            !getByName("upload_06").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_06", 
                "Documento "+P.getDocN("06")+" - %o"));

        if (getByName("aplicavel_07")!=null && 
            getByName("aplicavel_07").v.equals("S") &&
            !getByName("upload_07").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_07", 
                "Documento "+P.getDocN("07")+" - %o"));

        if (getByName("aplicavel_08")!=null && 
            getByName("aplicavel_08").v.equals("S") &&
            !getByName("upload_08").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_08", 
                "Documento "+P.getDocN("08")+" - %o"));

        if (getByName("aplicavel_09")!=null && 
            getByName("aplicavel_09").v.equals("S") &&
            !getByName("upload_09").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_09", 
                "Documento "+P.getDocN("09")+" - %o"));

        if (getByName("aplicavel_10")!=null && 
            getByName("aplicavel_10").v.equals("S") &&
            !getByName("upload_10").v.equals("S"))
            err_list.add_msg(new CHValid_Msg("upload_10", 
                "Documento "+P.getDocN("10")+" - %o"));

        String erro = "Texto demasiado extenso. "+
                      "Por favor, abrevie até 32000 caracteres.";
        // Empty observacoes is skipped, and only text longer than 32000 characters adds the
        // message, so exactly 32000 passes.
        if (!getByName("observacoes").isEmpty() && 
             getByName("observacoes").v.length()>32000)
                err_list.add_msg(new CHValid_Msg("observacoes", erro));
        // The group is returned even when no message was added.
        return err_list;
    }

    /**
     * Actualizacao dos status dos botoes de upload
     */
    void after_open(){
        // Calls on_update for every registered upload_ tag, so each icon reflects the current
        // aplicavel and upload values. Sets outside the pattern have no tags and are never
        // touched.
        for (Object campo : Campos){
            if (campo instanceof CHCampo && 
                        ((CHCampo)campo).tag.startsWith("upload_"))
                on_update(((CHCampo)campo).tag);
        }
    }

    /**
     * Ao actualizar um dos campos de 'upload' consultar o
     * campo 'aplicavel' respectivo para por o icon.
     * Ao desmarcar um 'aplicavel' limpar os campos respectivos.
     */
    @Override void on_update(String tag){
        if (tag.startsWith("upload_")){
            // For example, upload_07 gives suffix 07, and the icon receives the values of
            // aplicavel_07 and upload_07. The aplicavel field exists because the two are
            // registered together.
            String suffix = tag.substring("upload_".length());
            P.update_icon(tag, getByName("aplicavel_"+suffix).v, 
                            getByName(tag).v);
        }
        if (tag.startsWith("aplicavel_")){
            // Clearing happens only when the aplicavel box ends up empty; checking it leaves the
            // set's other fields untouched.
            if (getByName(tag).isEmpty()){
            String suffix = tag.substring("aplicavel_".length());
            // Clears the set's server file name, local file name and upload flag, in that order.
            getByName("file_srv_"+suffix).clear();
            getByName("file_"+suffix).clear();
            getByName("upload_"+suffix).clear();
            }
            // The document's mark follows its aplicavel box as it follows its upload box.
            on_update("upload_"+tag.substring("aplicavel_".length()));
        }
    }
    
    
    /**
     * Limpar os campos de upload e ficheiros
     */
    void limpar_registo(){
        for (Object campo : Campos){
            // The regex needs exactly two characters after the prefix and underscore, so
            // upload_01, file_01 and file_srv_01 match. aplicavel_01, visto and observacoes keep
            // their values.
            if (campo instanceof CHCampo && 
                        ((CHCampo)campo).tag.matches("(upload|file|file_srv)_.."))
                ((CHCampo)campo).setStringValue("");
        }
        // Re-runs the icon refresh, since the upload values have just been emptied.
        after_open();
    }

    /**
     * Particularizacao da impressao em XML deste componente
     */
    @Override public String xmlPrintEnd(){
        // The parent's XML comes first, followed by a newline and then the upload list.
        String xml = super.xmlPrintEnd()+"\n";
        xml += "<ListaUploads>\n";
        // Every element of Campos is cast to CHCampo here, with no instanceof test as in
        // after_open, so a non-CHCampo element would throw ClassCastException.
        for (int i=0;i<Campos.size();i++){
            String tag = ((CHCampo)Campos.elementAt(i)).tag;
            if (tag.startsWith("aplicavel_")){
                // The suffix keeps its underscore, so aplicavel_04 gives _04, and the id below
                // drops the underscore to give 04.
                String suffix = tag.substring(
                                    tag.lastIndexOf("_"), tag.length());
                xml += "<Reg>\n";
                xml += "<id>"+suffix.substring(1, suffix.length())+"</id>\n";
                for (int j=0;j<Campos.size();j++){
                    String tag2 = ((CHCampo)Campos.elementAt(j)).tag;
                    // Any tag ending in that suffix joins this Reg, aplicavel itself included.
                    // Cutting at the last underscore turns file_srv_04 into file_srv, so element
                    // names are tag prefixes, listed in Campos order.
                    if (tag2.endsWith(suffix)){
                        tag2 = tag2.substring(0, tag2.lastIndexOf("_"));
                        // The value is looked up again through the field's full tag, not the
                        // shortened element name.
                        xml += _lib.xml_encode(tag2, getByName(((CHCampo)Campos.elementAt(j)).tag).v);
                    }
                }
                xml += "</Reg>\n";
            }
        }
        xml += "</ListaUploads>\n";
        return xml;
    }
}
