/*
 * Project data: the start and end dates, the cost of technical staff (inv_pessoal, the total of
 * QuadrosTecn), and the declaration and prior-commitment answers shown on the EfeitoIncentivo page.
 */
package fme;

class CBRegisto_DadosProjecto extends CBRegisto_Campos {
    CBRegisto_DadosProjecto() {
        super("DadosProjecto", "EfeitoIncentivo");
        Campos.add(new CHCampo("dt_inicio", CFLib.VLD_DATA, this));
        Campos.add(new CHCampo("dt_fim", CFLib.VLD_DATA, this));
        Campos.add(new CHCampo("inv_pessoal", CFLib.VLD_VALOR, this));
        Frame_EfeitoIncentivo P = (Frame_EfeitoIncentivo) fmeApp.Paginas.getPage("EfeitoIncentivo");
        if (P == null) return;
        Campos.add(new CHCampo_Opt("decl_inicio", "S", this, P.getJCheckBox_DeclInicio()));
        CHCampo_Opt c = new CHCampo_Opt("compromisso", this);
        c.setOptions("S", "N");
        c.addComponent(P.getJCheckBox_Compromisso_Sim());
        c.addComponent(P.getJCheckBox_Compromisso_Nao());
        c.dummy = P.jCheckBox_Compromisso_Clear;
        Campos.add(c);
    }
}
