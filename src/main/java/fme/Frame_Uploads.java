/*
 * Page of the documents to upload: for each document NN, whether it applies, whether it was
 * uploaded, the local file chosen and the file's name on the server, with a mark of its state; a
 * declaration box and a notes area. uploads is the pattern of the documents shown, set by the
 * "uploads" parameter. The fields are bound by CBData.Uploads.
 */
package fme;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Builds one 50 px row for each of ten documents. Each row has an "Aplicável" box, a "Carregado"
 * box, a local path field with a "..." chooser, a server file-name field and a state label. Every
 * control is stored by campo into the field whose name ends in the document number, and the data
 * set reads it from there. update_icon later sets the state label from the two flags. Below the
 * rows is a block with the declaration box and the notes area.
 */
public class Frame_Uploads extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    /**
     * By default the pattern matches "01" to "09" and "10", so all ten documents; set_params
     * replaces it when an "uploads" parameter is given.
     */
    String uploads = "0[1-9]|10";
    /**
     * Document i uses entry i-1, so the array order must match the numbering 01 to 10.
     */
    static String[] docs = {"Declaração de compromisso do promotor", "Certidão permanente do registo comercial",
        "Certidão de situação contributiva regularizada", "Certidão de situação tributária regularizada",
        "Balanço e Demonstração de Resultados do ano anterior à candidatura", "Orçamentos dos investimentos",
        "Plantas e memória descritiva das obras", "Estudo de mercado", "Acordos de parceria", "Outros documentos"};

    private JCheckBox jCheckBox_Visto = new JCheckBox("<html>Tomei conhecimento e declaro que os documentos carregados são cópias fiéis dos originais.</html>");
    private JTextArea jTextArea_Obs = new JTextArea();
    /**
     * Reflection in campo looks these fields up by name, so renaming one, or changing its type,
     * makes the constructor throw.
     */
    JCheckBox jCheckBox_Aplicavel_1, jCheckBox_Aplicavel_2, jCheckBox_Aplicavel_3, jCheckBox_Aplicavel_4, jCheckBox_Aplicavel_5,
        jCheckBox_Aplicavel_6, jCheckBox_Aplicavel_7, jCheckBox_Aplicavel_8, jCheckBox_Aplicavel_9, jCheckBox_Aplicavel_10;
    JCheckBox jCheckBox_Aplicavel_1_Clear, jCheckBox_Aplicavel_2_Clear, jCheckBox_Aplicavel_3_Clear, jCheckBox_Aplicavel_4_Clear,
        jCheckBox_Aplicavel_5_Clear, jCheckBox_Aplicavel_6_Clear, jCheckBox_Aplicavel_7_Clear, jCheckBox_Aplicavel_8_Clear,
        jCheckBox_Aplicavel_9_Clear, jCheckBox_Aplicavel_10_Clear;
    JCheckBox jCheckBox_Upload_1, jCheckBox_Upload_2, jCheckBox_Upload_3, jCheckBox_Upload_4, jCheckBox_Upload_5,
        jCheckBox_Upload_6, jCheckBox_Upload_7, jCheckBox_Upload_8, jCheckBox_Upload_9, jCheckBox_Upload_10;
    JCheckBox jCheckBox_Upload_1_Clear, jCheckBox_Upload_2_Clear, jCheckBox_Upload_3_Clear, jCheckBox_Upload_4_Clear,
        jCheckBox_Upload_5_Clear, jCheckBox_Upload_6_Clear, jCheckBox_Upload_7_Clear, jCheckBox_Upload_8_Clear,
        jCheckBox_Upload_9_Clear, jCheckBox_Upload_10_Clear;
    JTextField jTextField_FileUpld_1, jTextField_FileUpld_2, jTextField_FileUpld_3, jTextField_FileUpld_4, jTextField_FileUpld_5,
        jTextField_FileUpld_6, jTextField_FileUpld_7, jTextField_FileUpld_8, jTextField_FileUpld_9, jTextField_FileUpld_10;
    JTextField jTextField_FileSrvUpld_1, jTextField_FileSrvUpld_2, jTextField_FileSrvUpld_3, jTextField_FileSrvUpld_4,
        jTextField_FileSrvUpld_5, jTextField_FileSrvUpld_6, jTextField_FileSrvUpld_7, jTextField_FileSrvUpld_8,
        jTextField_FileSrvUpld_9, jTextField_FileSrvUpld_10;
    /**
     * Index i-1 holds the state label of document i.
     */
    JLabel[] jLabel_Estado = new JLabel[10];

    public Frame_Uploads() {
        super("DOCUMENTOS PARA UPLOAD");
        // The block is 545 px high. Row 10 starts at 40 + 9 * 50 = 490, and its controls end at
        // 510 + 20 = 530.
        JPanel p = bloco("Documentos para Upload", 45 + 10 * 50);
        for (int i = 1; i <= 10; i++) {
            final int n = i;
            int yy = 40 + (i - 1) * 50;
            // %02d gives "01" to "10", the numbers getDocN expects.
            JLabel l = new JLabel(getDocN(String.format("%02d", i)));
            l.setFont(fmeComum.letra_bold);
            l.setBounds(new Rectangle(15, yy, 600, 18));
            p.add(l, null);
            caixa(p, "Aplicável", 30, yy + 20, "jCheckBox_Aplicavel_" + i);
            // The _Clear boxes get no panel, so they are created and stored in their fields but
            // never shown.
            caixa(null, "", 0, 0, "jCheckBox_Aplicavel_" + i + "_Clear");
            final JCheckBox u = caixa(p, "Carregado", 120, yy + 20, "jCheckBox_Upload_" + i);
            caixa(null, "", 0, 0, "jCheckBox_Upload_" + i + "_Clear");
            // The path field spans x 215 to 545, the "..." button 548 to 576, the server field 580
            // to 830, and the state label starts at 840.
            final JTextField f = texto(p, 215, yy + 20, 330, "jTextField_FileUpld_" + i);
            texto(p, 580, yy + 20, 250, "jTextField_FileSrvUpld_" + i);
            JButton b = new JButton("...");
            b.setToolTipText("Escolher o ficheiro");
            b.setBounds(new Rectangle(548, yy + 20, 28, 20));
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser fc = new JFileChooser();
                    // Cancelling the dialog leaves the path and the box as they were.
                    if (fc.showOpenDialog(Frame_Uploads.this) != JFileChooser.APPROVE_OPTION) return;
                    f.setText(fc.getSelectedFile().getPath());
                    // doClick runs the box's listeners as a real click would. The test stops a
                    // second choice of file from unticking it.
                    if (!u.isSelected()) u.doClick();
                }
            });
            p.add(b, null);
            jLabel_Estado[i - 1] = new JLabel();
            jLabel_Estado[i - 1].setFont(fmeComum.letra_bold);
            jLabel_Estado[i - 1].setBounds(new Rectangle(840, yy + 20, 100, 20));
            p.add(jLabel_Estado[i - 1], null);
        }
        p = bloco("Declaração e observações", 260);
        jCheckBox_Visto.setFont(fmeComum.letra);
        jCheckBox_Visto.setBounds(new Rectangle(15, 35, fmeApp.width - 100, 30));
        p.add(jCheckBox_Visto, null);
        jTextArea_Obs.setLineWrap(true);
        jTextArea_Obs.setWrapStyleWord(true);
        JScrollPane s = new JScrollPane(jTextArea_Obs);
        s.setBounds(new Rectangle(15, 75, fmeApp.width - 90, 170));
        p.add(s, null);
    }
    /** Creates the check box of field nome, on panel p when there is one. */
    JCheckBox caixa(JPanel p, String texto, int x, int yy, String nome) {
        JCheckBox c = new JCheckBox(texto);
        c.setFont(fmeComum.letra);
        c.setOpaque(false);
        // Every box is 90 px wide, whatever its text.
        c.setBounds(new Rectangle(x, yy, 90, 20));
        if (p != null) p.add(c, null);
        return (JCheckBox) campo(nome, c);
    }
    JTextField texto(JPanel p, int x, int yy, int w, String nome) {
        JTextField t = new JTextField();
        t.setBounds(new Rectangle(x, yy, w, 20));
        p.add(t, null);
        return (JTextField) campo(nome, t);
    }
    /** Puts c in the field of that name, which the data set reads. */
    Object campo(String nome, Object c) {
        try {
            // getDeclaredField looks only at fields declared in the runtime class, so nome must be
            // one of the fields above.
            getClass().getDeclaredField(nome).set(this, c);
        } catch (Exception e) {
            // A missing name or a wrong type becomes an unchecked exception that propagates out of
            // the constructor.
            throw new RuntimeException(e);
        }
        return c;
    }
    public void set_params(String _tag, HashMap params) {
        super.set_params(_tag, params);
        // Without the parameter, the earlier pattern is kept.
        if (params.get("uploads") != null) uploads = (String) params.get("uploads");
    }
    /** Number and title of document nn ("01" to "10"). */
    String getDocN(String nn) {
        int i = _lib.to_int(nn);
        // For "03" this gives "03 - Certidão de situação contributiva regularizada"; a number
        // outside 1 to 10 returns nn unchanged.
        return i < 1 || i > docs.length ? nn : nn + " - " + docs[i - 1];
    }
    /** Shows the state of the document of field tag (upload_NN). */
    void update_icon(String tag, String aplicavel, String upload) {
        // The last two characters of tag give the document number: "upload_07" gives 7, which is
        // label index 6. A tag not ending in 01 to 10 gives an invalid index.
        JLabel l = jLabel_Estado[_lib.to_int(tag.substring(tag.length() - 2)) - 1];
        // An upload takes precedence. "S" shows it as loaded whatever aplicavel is; otherwise an
        // applicable document shows as missing, and the rest show nothing. Both strings must be
        // non-null.
        if (upload.equals("S")) { l.setText("✔ Carregado"); l.setForeground(new Color(0, 128, 0)); }
        else if (aplicavel.equals("S")) { l.setText("✘ Em falta"); l.setForeground(Color.RED); }
        else l.setText("");
    }
    public JCheckBox getJCheckBox_Visto() { return jCheckBox_Visto; }
    public JTextArea getJTextArea_Obs() { return jTextArea_Obs; }
    public void clear_page() { CBData.Uploads.Clear(); CBData.Uploads.after_open(); }
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.Uploads.validar(null)); }
}
