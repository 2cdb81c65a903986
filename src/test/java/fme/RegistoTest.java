/*
 * The field framework: text blocks read what is typed, report mandatory fields, and go through
 * XML; the field types accept and refuse what their names say.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/**
 * Each test starts from empty data, which Base's novo sets up.
 */
public class RegistoTest extends Base {

    /**
     * Puts one message per line, so a group with no messages gives "".
     */
    static String msgs(CHValid_Grp g) {
        Vector v = g.all_msgs(new Vector());
        String s = "";
        for (int i = 0; i < v.size(); i++) s += v.get(i) + "\n";
        return s;
    }

    @Test
    public void blocoDeTextoLeValidaEPassaPorXml() throws Exception {
        CBRegisto_ECommerceTxt r = CBData.ECommerceTxt;
        CBData.ECommerce.handler.setValueAt("Sim", 0, 2, false);
        CBData.Atividades.add_row();
        CBData.Atividades.setColValue("atividade", 0, "A1");
        CBData.Atividades.setColValue("inovacao", 0, "04");
        CBData.QInv.setColValue("n_ordem", 0, "1");
        CBData.QInv.setColValue("design", 0, "Loja online");
        CBData.QInv.setColValue("atividade", 0, "A1");
        CTabelas.Invs.refresh();
        CBData.ECommerce.handler.setValueAt("1", 0, 3, false);
        assertEquals("04", CBData.ECommerce.getColValue("inovacao", 0));
        // With that innovation code the first justification is mandatory.
        assertTrue(msgs(r.validar(null)).contains("Fundamentação inovação de marketing - Preenchimento obrigatório"));

        r.PAG.jTextArea_Fundamenta[0].setText("Marketing digital");
        // Setting the text from code needs on_update to read it into the field.
        r.on_update("fundamenta_1");
        // "Marketing digital" has 17 characters, and 1000 - 17 = 983.
        assertEquals("983/1000", r.PAG.jLabel_Count_i[0].getText());
        assertEquals("", msgs(r.validar(null)));
        assertEquals("Marketing digital", r.getByName("fundamenta_1").v);

        String xml = CBData.xml();
        assertTrue(xml.contains("<fundamenta_1>Marketing digital</fundamenta_1>"));
        CBData.novo();
        assertEquals("", r.PAG.jTextArea_Fundamenta[0].getText());
        CBData.abrir(xml);
        assertEquals("Marketing digital", r.PAG.jTextArea_Fundamenta[0].getText());
        // The counter is shown again from the loaded text, not only from typing.
        assertEquals("983/1000", r.PAG.jLabel_Count_i[0].getText());
    }

    @Test
    public void campoComTipoRecusaTextoInvalido() {
        CHCampo_Text c = (CHCampo_Text) CBData.PMELider.getByName("vol_neg");
        c.jcomp.setText("abc");
        assertFalse(c.extract(false));
        // Using the machine's own decimal separator lets the test pass in any locale. The value is
        // kept as "-1234.5".
        c.jcomp.setText("-1234,5".replace(',', new java.text.DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator()));
        assertTrue(c.extract(false));
        assertEquals("-1234.5", c.v);
        c.show();
        assertEquals(-1234.5, c.valueAsDouble(), 0);
    }

    @Test
    public void marcaDoDocumentoSegueAplicavel() {
        Frame_Uploads p = CBData.Uploads.P;
        p.jCheckBox_Aplicavel_7.doClick();
        // Document 7's state is at index 6, since the labels count from zero.
        assertEquals("✘ Em falta", p.jLabel_Estado[6].getText());
        p.jCheckBox_Upload_7.doClick();
        assertEquals("✔ Carregado", p.jLabel_Estado[6].getText());
        p.jCheckBox_Aplicavel_7.doClick();
        assertEquals("", p.jLabel_Estado[6].getText());
        // Unchecking "applicable" also clears the document's upload mark.
        assertEquals("", CBData.Uploads.getByName("upload_07").v);
        p.jCheckBox_Aplicavel_10.doClick();
        // A document marked applicable but not uploaded is reported by its number.
        assertTrue(msgs(CBData.Uploads.validar(null)).contains("Documento " + p.getDocN("10")));
    }

    @Test
    public void tiposDeCampo() {
        assertTrue(CFLib.VLD_NIF.setText("100000002", false));
        // A change in the last digit alone turns an accepted NIF into a refused one.
        assertFalse(CFLib.VLD_NIF.setText("100000003", false));
        assertFalse(CFLib.VLD_NIF.setText("400000000", false));
        assertFalse(CFLib.VLD_VALOR.setText("-5", false));
        assertTrue(CFLib.VLD_VALOR_S.setText("-5", false));
        assertFalse(CFLib.VLD_PERC.setText("101", false));
        assertTrue(CFLib.VLD_PERC_0.setText("23", false));
        assertFalse(CFLib.VLD_DATA.setText("2021-02-30", false));
        // 2020 is a leap year, so 29 February is accepted, while 30 February is refused.
        assertTrue(CFLib.VLD_DATA.setText("2020-02-29", false));
        assertFalse(CFLib.VLD_ANO_MES.setText("2021-13", false));
        assertFalse(CFLib.VLD_MES.setText("13", false));
        assertFalse(CFLib.VLD_ANO.setText("21", false));
        assertTrue(CFLib.VLD_ANO_CAND.setText("2021", false));
        assertFalse(CFLib.VLD_ANO_CAND.setText("2020", false));
        assertFalse(CFLib.VLD_EMAIL.setText("a@b", false));
        assertTrue(CFLib.VLD_COD_POSTAL.setText("1000-001", false));
        // A string of 101 'x' characters, built by replacing the nulls of a new char array.
        assertFalse(CFLib.VLD_LEN.setText(new String(new char[101]).replace('\0', 'x'), false));
        assertFalse(CFLib.VLD_INT.setText("1.5", false));
        CFLib.VLD_NUM.setString("0");
        // VLD_NUM shows zero as empty, while VLD_NUM_0 shows it as "0".
        assertEquals("", CFLib.VLD_NUM.getText());
        CFLib.VLD_NUM_0.setString("0");
        assertEquals("0", CFLib.VLD_NUM_0.getText());
    }

    @Test
    public void numerosNaFormaGuardada() {
        // The stripped trailing zeros give "12". Going through Double.toString gives "0.1" and not
        // the long binary expansion.
        assertEquals("12", _lib.to_string(12.0));
        assertEquals("0.1", _lib.to_string(0.1));
        // 2.675 goes through its text form, so it rounds half up to 2.68 even though the binary
        // value is a little below 2.675.
        assertEquals(2.68, _lib.round(2.675), 0);
        assertEquals(0, _lib.to_int("abc"));
        assertEquals("<a>x &lt;&amp;&gt;</a>\n", _lib.xml_encode("a", "x <&>"));
        // The caption is split at the first " - " only, so the title keeps any later " - ".
        assertEquals("Pág. 3", _lib.get_pagina("Pág. 3 - Mercados - Vendas"));
        assertEquals("Mercados - Vendas", _lib.get_titulo("Pág. 3 - Mercados - Vendas"));
    }
}
