/*
 * Size of the promoter: "1" micro, "2" small, "3" medium, "4" large company.
 */
package fme;

class CBRegisto_Dimensao extends CBRegisto_Campos {
    CBRegisto_Dimensao() {
        super("Dimensao", "", "dimensao");
    }
    /** Micro, small or medium. */
    boolean is_pme() {
        return getByName("dimensao").v.matches("[123]");
    }
}
