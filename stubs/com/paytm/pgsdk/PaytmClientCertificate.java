// Stand-in for the Paytm PG SDK PaytmClientCertificate (pgsdk not served); the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
