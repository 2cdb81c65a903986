/*
 * Every data set of the application, created by criar once the pages exist, in the order their
 * constructors need one another. novo clears them all, xml writes the whole application as one
 * XML document, each set under its tag, and abrir reads such a document back and rebuilds what
 * is derived from it (after_open). reading_xml and clear_pg tell the sets which of these is
 * running.
 */
package fme;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class CBData {
    /**
     * True only while abrir hands the document's elements to each set's xmlRead. It is reset in a
     * finally block, so a set that throws while reading does not leave it set.
     */
    static boolean reading_xml = false;
    /**
     * True for the whole of novo, including the after_open call at its end, so Clear and
     * after_open can tell a clearing from an edit or an opened file.
     */
    static boolean clear_pg = false;
    static String turismo = "";
    static int criar_emprego = 0;
    static String vol_neg_pos = "";

    /**
     * Starts as TipoProj2. criar switches it to TipoProj1 when the cleared ambito is "1". It is
     * chosen only there, not again when a file is opened.
     */
    static CTabela TipoProj = CTabelas.TipoProj2;

    static CBRegisto_Params Params;
    static CBRegisto_Campos Promotor;
    static CBRegisto_Dimensao Dimensao;
    static CBRegisto_DadosProjecto DadosProjecto;
    static CBRegisto_Campos Decl;
    static CBTabela_Campos ProjCae;
    static CBTabela_Atividades Atividades;
    static CBTabela_Campos Balanco_SNC;
    static CBTabela_QInv QInv;
    static CBRegisto_QInvTxt QInvTxt;
    static CBTabela_Tipologia Tipologia;
    static CBRegisto_PMELider PMELider;
    static CBTabela_PTrabalhoResumo PTrabalhoResumo;
    static CBTabela_PTrabalho PTrabalho;
    static CBTabela_Mercados2 Mercados2;
    static CBTabela_Mercados3 Mercados3;
    static CBTabela_MapaOrigem MapaOrigem;
    static CBRegisto_DadosBensServProj DadosBensServProj;
    static CBTabela_BensServProj BensServProj;
    static CBTabela_Mercados Mercados;
    static CBTabela_IndicPress IndicPress;
    static CBTabela_DR_SNC DR_SNC;
    static CBRegisto_IndicPressTxt IndicPressTxt;
    static CBRegisto_Evolucao TxtEvolucao;
    static CBRegisto_DescProj DescProj;
    static CBTabela_QuadrosTecn QuadrosTecn;
    static CBTabela_QInv_CP QInv_CP;
    static CBTabela_EfeitoIncentivo EfeitoIncentivo;
    static CBTabela_ECommerce ECommerce;
    static CBRegisto_ECommerceTxt ECommerceTxt;
    static CBTabela_Industria40_i Industria40_i;
    static CBRegisto_Industria40_iTxt Industria40_iTxt;
    static CBTabela_Industria40_ii Industria40_ii;
    static CBRegisto_Industria40_iiTxt Industria40_iiTxt;
    static CBTabela_IndicRealiz IndicRealiz;
    static CBRegisto_FinanTxt FinanTxt;
    static CBRegisto_DadosDominioPrioritario DadosDominioPrioritario;
    static CBTabela_DominiosPrioritarios DominiosPrioritarios;
    static CBRegisto_Dominios Dominios;
    static CBRegisto_Uploads Uploads;

    /** The sets written to and read from the application file, in file order. */
    static Vector todos = new Vector();

    /**
     * Returns its argument so criar can register a set and assign it in one expression. The order
     * of these calls is the order of the file's elements and of the loops in novo, xml, abrir and
     * after_open.
     */
    static Object add(Object o) {
        todos.add(o);
        return o;
    }

    static void criar() {
        todos.clear();
        Params = (CBRegisto_Params) add(new CBRegisto_Params());
        Params.Clear();
        // The choice is made right after Params is cleared from the configuration, before any of
        // the other sets is constructed.
        if (Params.getByName("ambito").v.equals("1")) TipoProj = CTabelas.TipoProj1;
        Promotor = (CBRegisto_Campos) add(new CBRegisto_Campos("Promotor", "", "nome", "nif", "nat_jur", "dt_inicio_act", "cod_ies1"));
        Dimensao = (CBRegisto_Dimensao) add(new CBRegisto_Dimensao());
        DadosProjecto = (CBRegisto_DadosProjecto) add(new CBRegisto_DadosProjecto());
        Decl = (CBRegisto_Campos) add(new CBRegisto_Campos("Decl", "", "eleg_prom_8"));
        ProjCae = (CBTabela_Campos) add(new CBTabela_Campos("ProjCae", 0, "cae", "cae_d"));
        Atividades = (CBTabela_Atividades) add(new CBTabela_Atividades());
        Balanco_SNC = (CBTabela_Campos) add(new CBTabela_Campos("Balanco_SNC", 40, "conta", "conta_d",
            "val_p3", "val_p2", "val_p1", "val_0", "val_1", "val_2", "val_3", "val_4", "val_5", "val_6", "val_7"));
        QInv = (CBTabela_QInv) add(new CBTabela_QInv());
        QInvTxt = (CBRegisto_QInvTxt) add(new CBRegisto_QInvTxt());
        Tipologia = (CBTabela_Tipologia) add(new CBTabela_Tipologia());
        PMELider = (CBRegisto_PMELider) add(new CBRegisto_PMELider());
        PTrabalhoResumo = (CBTabela_PTrabalhoResumo) add(new CBTabela_PTrabalhoResumo());
        PTrabalho = (CBTabela_PTrabalho) add(new CBTabela_PTrabalho());
        Mercados2 = (CBTabela_Mercados2) add(new CBTabela_Mercados2());
        Mercados3 = (CBTabela_Mercados3) add(new CBTabela_Mercados3());
        MapaOrigem = (CBTabela_MapaOrigem) add(new CBTabela_MapaOrigem());
        DadosBensServProj = new CBRegisto_DadosBensServProj();
        BensServProj = (CBTabela_BensServProj) add(new CBTabela_BensServProj());
        Mercados = (CBTabela_Mercados) add(new CBTabela_Mercados());
        IndicPress = (CBTabela_IndicPress) add(new CBTabela_IndicPress());
        DR_SNC = (CBTabela_DR_SNC) add(new CBTabela_DR_SNC());
        IndicPressTxt = (CBRegisto_IndicPressTxt) add(new CBRegisto_IndicPressTxt());
        TxtEvolucao = (CBRegisto_Evolucao) add(new CBRegisto_Evolucao());
        DescProj = (CBRegisto_DescProj) add(new CBRegisto_DescProj());
        QuadrosTecn = (CBTabela_QuadrosTecn) add(new CBTabela_QuadrosTecn());
        QInv_CP = (CBTabela_QInv_CP) add(new CBTabela_QInv_CP());
        EfeitoIncentivo = (CBTabela_EfeitoIncentivo) add(new CBTabela_EfeitoIncentivo());
        ECommerce = (CBTabela_ECommerce) add(new CBTabela_ECommerce());
        ECommerceTxt = (CBRegisto_ECommerceTxt) add(new CBRegisto_ECommerceTxt());
        Industria40_i = (CBTabela_Industria40_i) add(new CBTabela_Industria40_i());
        Industria40_iTxt = (CBRegisto_Industria40_iTxt) add(new CBRegisto_Industria40_iTxt());
        Industria40_ii = (CBTabela_Industria40_ii) add(new CBTabela_Industria40_ii());
        Industria40_iiTxt = (CBRegisto_Industria40_iiTxt) add(new CBRegisto_Industria40_iiTxt());
        IndicRealiz = (CBTabela_IndicRealiz) add(new CBTabela_IndicRealiz());
        FinanTxt = (CBRegisto_FinanTxt) add(new CBRegisto_FinanTxt());
        DadosDominioPrioritario = new CBRegisto_DadosDominioPrioritario();
        DominiosPrioritarios = (CBTabela_DominiosPrioritarios) add(new CBTabela_DominiosPrioritarios());
        Dominios = (CBRegisto_Dominios) add(new CBRegisto_Dominios());
        Uploads = (CBRegisto_Uploads) add(new CBRegisto_Uploads());
        // A freshly created set of data is cleared at once, and what is derived from it is rebuilt
        // through novo's after_open.
        novo();
    }

    /** Clears every data set, as a new application. */
    static void novo() {
        // Set before the try, so the finally resets it even when some Clear throws.
        clear_pg = true;
        try {
            for (int i = 0; i < todos.size(); i++) {
                Object o = todos.get(i);
                if (o instanceof CBTabela) ((CBTabela) o).Clear();
                else ((CBRegisto) o).Clear();
            }
            DadosBensServProj.Clear();
            DadosDominioPrioritario.Clear();
            // Runs while clear_pg is still true.
            after_open();
        } finally {
            clear_pg = false;
        }
    }

    /** The whole application as an XML document. */
    static String xml() {
        // The declaration names UTF-8, which matches the bytes abrir parses through
        // getBytes("UTF-8").
        StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
        for (int i = 0; i < todos.size(); i++) {
            Object o = todos.get(i);
            s.append(o instanceof CBTabela ? ((CBTabela) o).xmlPrint() : ((CBRegisto) o).xmlPrint());
        }
        return s.append("</fme>\n").toString();
    }

    /**
     * Reads a document written by xml. Sets that share a tag take its elements in the order they
     * were written.
     */
    static void abrir(String xml) throws Exception {
        // Parsing happens before novo, so a document that cannot be parsed throws here and leaves
        // the data held untouched.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        novo();
        reading_xml = true;
        try {
            // Counts, per tag, how many sets have claimed it so far; k is the index of the element
            // this set takes. Example: if two sets both have tag "X", the first gets k = 0 and the
            // first <X>, the second gets k = 1 and the second <X>.
            HashMap vistos = new HashMap();
            for (int i = 0; i < todos.size(); i++) {
                Object o = todos.get(i);
                String tag = o instanceof CBTabela ? ((CBTabela) o).tag : ((CBRegisto) o).tag;
                int k = vistos.containsKey(tag) ? ((Integer) vistos.get(tag)).intValue() : 0;
                vistos.put(tag, Integer.valueOf(k + 1));
                Element e = null;
                // k is post-decremented on each matching element, so the element taken is the one
                // met when k is already 0. With k = 1, the first <X> makes k 0 and is skipped, and
                // the second is taken.
                for (Node n = root.getFirstChild(); n != null && e == null; n = n.getNextSibling())
                    if (n instanceof Element && n.getNodeName().equals(tag) && k-- == 0) e = (Element) n;
                // A set with no element of its own keeps the empty values novo gave it.
                if (e == null) continue;
                if (o instanceof CBTabela) ((CBTabela) o).xmlRead(e);
                else ((CBRegisto) o).xmlRead(e);
            }
        } finally {
            // Cleared before after_open, so derived values are rebuilt as on a normal update. If
            // an xmlRead throws, the exception leaves abrir and after_open is not run.
            reading_xml = false;
        }
        after_open();
    }

    /** Rebuilds what is derived from the data read: combos, counters, headings and totals. */
    static void after_open() {
        for (int i = 0; i < todos.size(); i++) {
            Object o = todos.get(i);
            if (o instanceof CBTabela) {
                // CBTabela_Campos tables never set started, so they are let through by type. This
                // is how Atividades refreshes its lookup table. Other tables and records rebuild
                // only when started, that is, when their page was found.
                if (((CBTabela) o).started || o instanceof CBTabela_Campos) ((CBTabela) o).after_open();
            } else if (((CBRegisto) o).started) ((CBRegisto) o).after_open();
        }
    }
}
