/*
 * Portuguese postal code, four digits, a dash and three digits: "1000-001".
 */
package fme;

class CFType_CodPostal extends CFType_Texto {
    CFType_CodPostal() { super("[1-9][0-9]{3}-[0-9]{3}", "Código postal inválido (nnnn-nnn)."); }
}
