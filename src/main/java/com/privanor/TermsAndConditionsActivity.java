/*
 * Shows the rental terms and conditions as fixed text. onCreate inflates the layout, makes the
 * back icon close the screen and renders one long HTML literal into a TextView with Html.fromHtml.
 * Nothing is loaded from the network or stored; the text lives only in this source. Curly quotes
 * and bullets are typed straight into the literal and depend on the source being compiled with the
 * matching encoding, while the Unicode escape sequences do not.
 */
package com.privanor;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps no fields; each creation rebuilds the styled text from the literal.
 */
public class TermsAndConditionsActivity extends Activity 
{

	/**
	 * All setup happens here and none of it reads saved state, so a recreated screen shows the
	 * same text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated before any findViewById, which searches only the current content view.
		setContentView(R.layout.activity_terms_and_conditions);

		// The back icon gets its own anonymous listener rather than a shared onClick, since it is
		// the only clickable view here.
		ImageView icnBack = (ImageView)findViewById(R.id.icn_back);
		icnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to whichever activity is below this one on the back stack; nothing is
				// passed back.
				finish();
				
			}
		});
		
		
		// Text size, typeface and colour not set by a tag that fromHtml supports come from this
		// TextView and its theme, because fromHtml does not apply the font-family or font-size
		// values in the inline style attributes.
		TextView txt = (TextView)findViewById(R.id.textView);
		// The adjoining literals form one constant string joined at compile time, so attributes
		// use single quotes and any added double quote must be escaped. fromHtml keeps p, br,
		// strong and span but drops unknown tags such as tbody, tr and td while keeping their
		// text, so the two table cells show one after the other; entities like &nbsp; become
		// characters and the trailing newline collapses to whitespace. Clause numbers are typed
		// text, so inserting a clause means renumbering later ones and the references to rules 5
		// and 7 by hand.
		txt.setText(Html.fromHtml("<tbody><tr><td>&nbsp;</td><td>&nbsp;</td></tr><tr><td style='vertical-align:top; width:50%;'> <p style='font-family:Roboto; font-size:16px;'><span style='color:#cc3333;font-family:Roboto; font-size:16px;'><strong>Northwind (Northwind Motors Pte Ltd)</strong></span> hereon called “theowner” (whichexpression shall where the context so admitsinclude the owner’ssuccessors-in-"
				+ " tle) hereby agreesto let and take on hire the motor vehicle described herein (hereina er called “the said vehicle”) subject to the following terms and conditions:-</p>" +
		
				
				"<p style='font-family:Roboto; font-size:16px;'><strong>1.</strong> The said vehicle (and all tools and accessories therein) is the property of the Owner and the Hirer shall be a mere bailee thereof and no interest in it shall pass on to the Hirer.</p>" + 
				"<p style='font-family:Roboto; font-size:16px;'><strong>2.</strong> The hiring shall commence on the date and at the me speci\ufb01ed and shall con nue for the period and end on the date and at the me stated unless extended or as expressly requested by the Hirer.</p>"+
				"<p style='font-family:Roboto; font-size:16px;'><strong>3.</strong> The Hirer shall pay in full the hire charge speci\ufb01 ed herein before the commencement of hiring. No part of such hire charge shall in any circumstances to be refunded except at the discre on of the Owner. All credit return is subject to the approval of General Manager.</p>"+

				"<p style='font-family:Roboto; font-size:16px;'><strong>4.</strong> If the Hirer shall fail to return the said vehicle at the expira on of the period of hire, then without prejudice to the other rights of the Owner, the Hirer shall pay to the Owner for every hour elapsing between the me of such expira on and the me the said vehicle is returned to the Owner for every hour elapsing between the me of such expira on and the me the said vehicle is returned to the Owner, such further other charge in accordance with the Owner’s current rate of hire charges or at such other rates as the Owner may in its absolute discre on thinks \ufb01t. All charges and amounts due which are not paid when due shall bear an interest of 1.5% per month un l they are paid.</p>" + 

				" <p style='font-family:Roboto; font-size:16px;'><strong>5.</strong> The said vehicle may only be driven by the Hirer or persons who have expressly designated and authorized therein (hereina er called “the authorized driver”). The Hirer and the authorized driver must be in possession of a valid driving licence and shall at all mes drive the said vehicle in a careful and skilful manner, observing the tra\ufb03 c regula ons and laws and in the event of any breach thereof, the Hirer shall pay all\ufb01nes, cost of repairs and penal es which may be incurred and shall also answer all Police and Tra\ufb03 c Court Summonses, No ces and Inquiries in connec on therewith. Par cular a en on is to be accorded to the following:-</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>a.</strong> The Hirer and the authorized driver shall not carry load or passengers in excess of the Motor Vehicle’s Licensed carrying capacity (i.e. one driver and four passengers):-</p> " +
				"<p style='font-family:Roboto; font-size:16px;'><strong>b.</strong> The Hirer and the authorized driver shall not drive the said vehicle whilst under the in\ufb02uence of intoxica ng liquor or drugs.</p>  "+ 
				"<p style='font-family:Roboto; font-size:16px;'><strong>c.</strong> It is expressly forbidden to hire the said vehicle out to third persons or to let unauthorized persons or learners to use the said vehicle or to permit the said vehicle to be used for illegal purposes (for instance: in connec on with the , drug peddling or tra\ufb03 cking, smuggling or any other criminal ac vity) or the purposes of test or racing. Failure to comply may entail serious consequences as the Hirer assumes full responsibility and in the event of the said vehicle being seized, con\ufb01scated or forfeited as a result there of, the Hirer shall indemnify the Owner for all losses incurred including the value of the said vehicle:</p> " + 
				"<p style='font-family:Roboto; font-size:16px;'><strong>d.</strong> Failure to observe s pula on may return all damages costs to be borne by the Hirer.</p>   " + 
				"<p style='font-family:Roboto; font-size:16px;'><strong>e.</strong> Vehicle is not insured when driven out of Singapore or by non registered drivers. Penalty charges deemed \ufb01t by owner would be imposed for non compliance.</p> " + 
				"<p style='font-family:Roboto; font-size:16px;'><strong>f.</strong> Full excess would be ac vated when involved in an accident with a foreign vehicle regardless of whose fault.</p> " + 


				"<p style='font-family:Roboto; font-size:16px;'><strong>6.</strong> The Hirer agrees that a punctured tyre, empty petrol tank, loss of vehicle’s key or locked keys inside of vehicle, by itself, does not cons tute a breakdown and that in the even the owner’s 24-Hours Emergency Service is called upon to respond to such occurrence, the Hirer shall bear the cost of such response at $80.00 per trip.</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>7.</strong> The Hirer or authorized driver shall report all accidents involving the said vehicle to the Owner immediately and should there be bodily injuries also to the police not later than 24 hours after the accident. The Hirer or authorized driver shall not admit or compound any claim either par ally or in full. Hirer is to secure the names and addresses of all witnesses as well as the registra on number of all vehicles involved in the accident. Failure to comply with rule 5 and 7 will render Hirer liable for all cost and third party claims irrespec ve of LDW fee being paid.</p>" + 
				"<p style='font-family:Roboto; font-size:16px;'><strong>8.</strong> The Owner shall not under any circumstances be liable to make any payment to the Hirer in respect of or to indemnify the Hirer against any loss, injury or damage sustained by the Hirer or by any third party as result of the use of the said vehicle or as result of any defect therein and in taking delivery of the said vehicle the hirer shall be deemed to have sa s\ufb01ed himself that it is in all respects roadworthy and in a proper and safe condi on.</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>9.</strong> If for any reason the vehicle described in the schedule of any other vehicle ordered by the Hirer prior to the commencement of the period of hire is not available at the me of such commencement, the Owner shall have the right to replace the said vehicle with an alterna ve vehicle of similar sea ng capacity and performance and if no such alterna ve vehicle is available or if the Owner shall decline to provide an alterna ve vehicle is available or if the Owner shall decline to provide an alterna ve vehicle then the Hirer shall be repaid any hire charge and deposit (if any) paid by him a er o\ufb00 se ng the rental charge and costs incurred but shall have no other claim of any kind whatsoever against the Owner. However, if no deposit is paid, Hirer must pay for rental charges incurred on demand.</p></td>" +

				"<td style='vertical-align:top; width:50% ;font-family:Roboto; font-size:16px;'><p style='font-family:Roboto; font-size:16px;'><strong>10.</strong> The Hirer shall pay for the cost of petrol during the period of hiring PROVIDED ALWAYS that the Hirer having taken delivery of the said vehicle with a full tank of petrol shall return it likewise failing which the Owner shall be en tled to re\ufb01 ll the tank and the re \ufb01lling cost including a S$30 service charge thereof shall be recoverable from the Hirer.</p> " + 

				"<p style='font-family:Roboto; font-size:16px;'><br><strong>INSURANCE</strong><br> <strong>11.</strong> The vehicle is NOT covered by a motor insurance policy covering personal accident insurance for the Hirer, his passenger or authorized driver and the Owner shall not be responsible for any liability claims, injuries or otherwise in connec on with any accident death or the losses arising from the use of the vehicle. The Owner may at the request of the Hirer and upon payment of the requisite charges arrange for separate personal accident coverage for bodily injury or death.</p> "+
				"<p style='font-family:Roboto; font-size:16px;'><br><strong>12.</strong> General Insurance Condi ons:</p>" + 
				
				"<p style='font-family:Roboto; font-size:16px;'><strong>• Third Party Insurance (TI) </strong></p> <p style='font-family:Roboto; font-size:16px;'>Insurance coverage for the vehicle rented includes Third Party Liability with a maximum cover of $500,000.00 – for personal injuries and material damages. Excluded from the insurance is the use of the vehicle for the transport of dangerous goods. All insurance cover as part of the rental contract will become void, in par cular, if an unauthorized driver has used the vehicle or if the driver of the vehicle does not possess the required driver’s licence at the me of the event giving rise to claim. (Third Party Liability = TI)</p>" +

				" <p style='font-family:Roboto; font-size:16px;'><strong>13.</strong> On or prior to the expira on of the period of hire, the Hirer shall return the said vehicle together with all tyres, tools, accessories and equipment to the Owner at any of the Owner’s designated sta ons in as good order and condi on as the said vehicle was when collected by the Hirer from the Owner.</p>" +

				
				" <p style='font-family:Roboto; font-size:16px;'><strong>14.</strong> No relaxa on forbearance or indulgence by the Owner in enforcing any of the terms and condi ons of this Agreement shall prejudice or a\ufb00 ect the rights and powers of the Owner hereunder nor shall any waiver or any breach operate as a waiver of any subsequent or con nuing breach.</p> " + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>15.</strong> The Hirer is responsible for obtaining the required cash card with su\ufb03 cient balance prior entry into any road within the ERP system.</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>16.</strong> In the breach of the terms and condi ons of the agreement the Owner reserves the right to resume possession of the hired vehicle at any me from the Hirer in the Owners’ interest without prejudice.</p> "+ 

				"<p style='font-family:Roboto; font-size:16px;'><strong>17</strong>. The Owner shall not be liable to the Hirer or any person for any loss or damage whatsoever and howsoever caused or occasioned by reason of the Owner resuming possession of the vehicle nor shall the Owner be liable to any person for monies, goods, ar cles or things not belonging to the Owner which are in or alleged to be in the vehicle at the me the Owner resumes possession of the vehicle.</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>18.</strong> The Hirer and the authorized driver shall not take the said vehicle outside mainland Singapore, Malaysia or any other territory outside Singapore without the wri en consent of the Owner. For travels into Malaysia a charge of $30.00 per day applies. Failure to comply with this term may entail serious consequences and the Hirer shall assume personal and full responsibility and in the event of the said vehicle being damaged, seized, con\ufb01 scated or forfeited as a result thereof, the Hirer shall indemnify the Owner for all losses incurred including the value of the said vehicle.</p> " + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>19.</strong> Indemnity to owner: The renter shall indemnify the owner, its employee and agents from and against any loss, liability and expense arising directly or indirectly from any breach of the terms of this contract by Renter. This indemnity shall not apply to the extent that the loss, liability or expense is a ributable to the negligence of the owner.</p> " + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>20.</strong> That in addi on, the Hirer shall be deemed to have extended the period of hire by reason of the Hirer’s failure to return the said vehicle or con nued possession and/or con nued use of the said vehicle upon the same terms and contained herein. The Hirer shall also be bound by these terms and condi ons in respect of any replacement vehicle hired in lieu of the said vehicle.</p>" + 

				
				"<p style='font-family:Roboto; font-size:16px;'><strong>21.</strong> Redirec ng fee of $20.00 is applicable for each \ufb01 ne / summon redirected to hirer.</p> " + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>22.</strong> Northwind reserves the right to decide the rental rates, repair costs, tyre and ba ery replacements or other such associated costs which will be binding and \ufb01nal upon both parties.</p>" + 

				"<p style='font-family:Roboto; font-size:16px;'><strong>23.</strong> Cash cards and Touch N Go cards can be purchased at a charge of S$25.00 each.</p> " + 
				
				"<p style='font-family:Roboto; font-size:16px;'><strong>Restrictions:</strong></p> " + 
				
				"<p style='font-family:Roboto; font-size:16px;'><strong>24.</strong> Smoking is strictly prohibited in the vehicles. In the event, maintenance is necessary, due to above ac on, hirer will be liable for charges from $200.00.</p>" +

				"<p style='font-family:Roboto; font-size:16px;'><strong>25.</strong> Transporta on of pets and Durians are prohibited in the vehicles. In the event, maintenance is necessary, due to above ac on, hirer will be liable for charges from $200.00.</p> </td> </tr></tbody>\n"));
	}
}
