// Stand-in for the UMP SDK's internal form source (com.google.android.gms.internal.consent_sdk) under the name consentcore.FormSource: present once the consent info says a form is available.
package consentcore;

public final class FormSource {
}
