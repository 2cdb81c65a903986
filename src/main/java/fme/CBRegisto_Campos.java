/*
 * A set of fields with no page of its own (the promoter, its size, the project's dates, the
 * declarations): the values come from an opened application file or from the pages that bind
 * them, and the data sets read them by name.
 */
package fme;

class CBRegisto_Campos extends CBRegisto {
    String pagina;

    CBRegisto_Campos(String _tag, String _pagina, String... campos) {
        tag = _tag;
        pagina = _pagina;
        started = true;
        for (int i = 0; i < campos.length; i++) Campos.add(new CHCampo(campos[i], null, this));
    }
    public String getPagina() { return pagina; }
}
