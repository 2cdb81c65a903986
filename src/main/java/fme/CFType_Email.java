/*
 * E-mail address: a name, an "@" and a domain with at least one dot.
 */
package fme;

class CFType_Email extends CFType_Texto {
    CFType_Email() { super("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Endereço de e-mail inválido."); }
}
