/*
 * Keeps one client for the PM reporter service, shared across the process. It sends OSE signals to
 * the process the name server lists under PMR_SERVICE_NAME and mostly blocks until the matching
 * confirm arrives. The name server calls serviceAdded and serviceRemoved, which run the initiate
 * handshake and, after a reporter restart, resend the cached attributes and invoke the registered
 * recovery handler. Apart from the two handshake sends inside init, each sending method calls init
 * first when op is null and returns without sending if that fails. The update methods split id and
 * name arrays into chunks that fit one signal, and the static op and initiated fields hold the
 * shared connection state.
 */
package se.elnolia.cello.pmreporter.proxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.pmreporter.PmReporterAdmin;
import se.elnolia.cello.pms.generic.PmReporterRecoveryHandler;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * Access to the OMS_PM_REPORTER server. 
 */
public class PmReporterProxy implements SubscriptionObserver {
    
 /**
  * Shared port from PortManager; its OSE process, rather than the caller's, is given as the sender
  * of the notification subscription.
  */
 private SignalPort signalPort; 
    
 /**
  * Reporter process from the last init lookup, static and so shared by every caller. It is null
  * until init finds a process and again after serviceRemoved clears it, and each request method
  * calls init when it sees null.
  */
 private static OseProcess op = null;
 /**
  * Name both looked up on the name server and subscribed to in the constructor.
  */
 private static final String PMR_SERVICE_NAME = "Oms_pm_reporter_service"; 
 /**
  * The three values passed to the initiate request; the preferred PV in the confirm is only logged
  * and never compared against these.
  */
 private static final int PV_FIRST=1;
 private static final int PV_SECOND=1;
 private static final int PV_THIRD=1;
 /**
  * Result the attribute and registration confirms carry on success; any other value is traced but
  * does not change what the caller does next.
  */
 private static final int OMS_PMR_OK = 0;
 /**
  * Result that marks a successful initiate confirm; the handshake checks this value, not
  * OMS_PMR_OK.
  */
 private static final int OMS_PMR_INIT_SERVICE_CFM = 1;
 /**
  * Set only by serviceAdded and cleared only by serviceRemoved; init alone leaves it unchanged,
  * including when a request method re-initialises lazily.
  */
 private static boolean initiated = false;
 /**
  * Extra init attempts retryNegotiation makes after its first one; with 5 the worst case is 6
  * attempts separated by 5 pauses of 5 seconds.
  */
 private static int MAX_NO_OF_RETRIES=5;

 /**
  * Values for the req argument of the update methods; any other value still builds the chunks but
  * sends nothing.
  */
 public static final int REGISTER = 0;
 public static final int DEREGISTER = 1; 

 /**
  * Called after a reporter restart once the cached attributes are resent; while null, a restart is
  * only logged.
  */
 private PmReporterRecoveryHandler recoveryHandler = null; 
 /**
  * Stays false until the first successful serviceAdded; from then on every later successful
  * serviceAdded is handled as a restart, and nothing sets it back to false.
  */
 private boolean recoveryRequired = false;
 /**
  * Cache of the last values given to the five setters, resent by sendRecoveryData. A setter stores
  * its value once it got past the op check, whatever the reply, but not when its lazy init fails;
  * attributes never set are resent with these initial values.
  */
 private String recoveryMibPrefix = "";
 private String recoveryFilePath = "";
 private int    recoveryMaxNoOfFiles = 0;
 private String recoveryNeUserName = "";
 private String recoveryNESoftwareVersion = "";

 /**
  * Created on first getInstance call; the private constructor means no other instance exists.
  */
 private static PmReporterProxy instance;
 
 /**
  * Trace group passed to every MessageLog.trace call in this class.
  */
 private static final int TRACEGROUP =8;
 
 /**
  * Success result of the four KPI confirms, checked in place of OMS_PMR_OK.
  */
 private static final int PM_KPI_OK=0;

 /**
  * Most counters put in one register or deregister signal; the counter update methods cut longer
  * arrays into chunks of this size.
  */
 private static final int CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL = 200;
 /**
  * Same chunk limit for LDN signals, used by both updateLdns methods.
  */
 private static final int CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL = 50; 
 /**
  * Confirm wait for the four KPI senders, six times RECEIVE_TIMEOUT.
  */
 private final static int KPI_RECEIVE_TIMEOUT = 60000 * 3;
 /**
  * Confirm wait for the handshake, the attribute setters, the non-KPI registration senders and the
  * PDF counter request.
  */
 private final static int RECEIVE_TIMEOUT = 30000;
 
 /**
  * Accessor for the singelton instance
  * @return
  */
 public static synchronized PmReporterProxy getInstance() {
	 // Static synchronized, so two first callers cannot both construct an instance and subscribe
	 // it twice.
	 if (instance == null) {
		 instance = new PmReporterProxy();
	 }
	 return instance;
 }

 /**
  * Constructor
  */
 private PmReporterProxy() {
     signalPort = PortManager.instance();
     // Subscribing registers this instance for serviceAdded and serviceRemoved, which drive the
     // handshake and restart recovery.
     OseNameServer.addSubscriptionObserver(PMR_SERVICE_NAME,this);
     recoveryMibPrefix      = "";
     recoveryFilePath       = "";
     recoveryMaxNoOfFiles   = 0;	
     recoveryNeUserName     = "";
     recoveryNESoftwareVersion = "";
 }
 
 /**
  * Called when the OMS_PM_REPORTER_SERVICE is available
  * 
  * @param serviceName OMS_PM_REPORTER_SERVICE
  */
 public synchronized void serviceAdded(String serviceName) {
	  MessageLog.trace(TRACEGROUP,this.getClass(), "serviceAdded = OMS_PM_REPORTER_SERVICE"); 	 
	  // The fresh lookup is compared with op; an unchanged process counts as a repeated
	  // notification and the else branch below only logs it.
	  OseProcess new_op=OseNameServer.lookup(PMR_SERVICE_NAME);
     //if new op for OMS_PM_REPORTER_SERVICE -> call init()
     if( op==null || !op.equals(new_op)) {      
	      // When initiated is still true no new handshake is made, and the recovery step below
	      // runs against whatever op currently holds.
	      if(!initiated) {
	    	     // init looks the process up again, sends the initiate request and, only if that
	    	     // is confirmed, the notification subscription.
	    	     initiated = init(); 
	    	     if (initiated) {
	    	    	 MessageLog.trace(TRACEGROUP,this.getClass(),"init() called successfully.");
	    	     }
	    	     else {
	    	    	 MessageLog.trace(TRACEGROUP,this.getClass(),"init() returned false, retrying.");
	    	    	 // retryNegotiation begins with another immediate init, so a failing service
	    	    	 // gets up to 7 init calls here: the one above, plus 1, plus
	    	    	 // MAX_NO_OF_RETRIES. All of this runs holding the instance lock, so request
	    	    	 // methods on other threads wait for it.
	    	    	 initiated = retryNegotiation();	    	    	 
	    	    	 if ( !initiated ) {
	    	    		 MessageLog.traceError(this.getClass(), "Failed to intiate PmReporter service.");
	    	    	 }
	    	     }
	      }
	      
	      // Reached with initiated true either after a confirmed handshake above or when it was
	      // already true on entry.
	      if(initiated) {
	    	  if(recoveryRequired) {
	    		  // PMR-server has restared and this is thus a recovery call after initalize, call recovery handler.
	    		  // After the recovery attributes are matched, the client needs to do PMR-recovery. 
	    		  
				  if(recoveryHandler!=null) {
		                //Restore configurable attributes
		                sendRecoveryData();

					   // PMR is now initiated and the attributes are set, the recovery handler can do the recovery of FV-objects
					   MessageLog.trace(TRACEGROUP,this.getClass(), "Performing Pmr recovery");
					   recoveryHandler.performPmrRecovery();
				  } else {
					   // Without a handler the cached attributes are not resent either, since
					   // sendRecoveryData sits inside the handler check.
					   MessageLog.info(this.getClass(), "No recovery handler instance");					   
				  }
	    	  } 
	    	  else {
	    		  // First time initialization, set recoveryRequired for later re-start
		    	  MessageLog.trace(TRACEGROUP,this.getClass(),"Setting recoveryRequired to true");
		    	  // A first successful start only sets the flag; it resends no attributes and does
		    	  // not call the handler.
		    	  recoveryRequired = true;
	    	  }
	      }
     }
     else {
	      // Same process as before, so the notification is ignored; the lookup is repeated here
	      // only for the log text.
	      MessageLog.trace(TRACEGROUP,this.getClass(),"In serviceAdded(). Current op = " + op + "equals new op = " + OseNameServer.lookup(PMR_SERVICE_NAME));
     }
 }
 
 /**
  * Send PMR meta-data after a PMR-recovery. 
  */
 private synchronized void sendRecoveryData() {
	// Resends the cached attributes in a fixed order, each through its public setter, which waits
	// for its own confirm and writes the same value back into the cache. A setter that returns
	// early does not stop the ones after it.
	MessageLog.trace(TRACEGROUP,this.getClass(),"sendRecoveryData()");
	 
    // Mib prefix goes first, then file path, max number of files, user name and software version.
    setMibPrefix(recoveryMibPrefix);
    setFilePath(recoveryFilePath);
    setMaxNoOfFiles(recoveryMaxNoOfFiles);
    setNeUserName(recoveryNeUserName);
    setNESoftwareVersion(recoveryNESoftwareVersion);	 
 }
 
 
 /**
  * Called when the OMS_PM_REPORTER_SERVICE is removed
  * @param serviceName OMS_PM_REPORTER_SERVICE 
  */
 public synchronized void serviceRemoved(String serviceName) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"serviceRemoved: " +  PMR_SERVICE_NAME);
	 OseProcess new_op=OseNameServer.lookup(PMR_SERVICE_NAME);
    // The process is dropped only when op is null or no longer matches what the name server
    // returns now; if the lookup still gives the same process, op and initiated are both kept.
    if(op==null || !op.equals(new_op)) { 
       // Clearing op makes the next request method call init lazily, and clearing initiated lets
       // the next serviceAdded run the handshake again.
       op=null;
       setInitiated(false);
    }
 }

 /**
  * Setter for initiated.
  * @param init
  */
 private static void setInitiated(boolean init) {
	 initiated = init;
 }

 /**
  * Does the initialization. Called upon serviceAdded().
  * @return true if successfull otherwise false.
  */
 private synchronized boolean init() {
	 boolean cfm = false;
	 // op is assigned before negotiating, so after an unconfirmed handshake it still holds the
	 // looked-up process and later request methods send to it without calling init again.
	 op = OseNameServer.lookup(PMR_SERVICE_NAME);
	 MessageLog.trace(TRACEGROUP,this.getClass(),"In init(), op = : " + op); 
	 // No process is registered under the service name, so init returns false without sending
	 // anything.
	 if(op==null) {
	     MessageLog.trace(TRACEGROUP,this.getClass(),"init(), op == null");
	 }
	 else {
	     // Only a confirm whose result equals OMS_PMR_INIT_SERVICE_CFM makes this true.
	     cfm = sendOmsPmReporterInitiateServiceReq();
	     if(cfm) {
			 // The subscription goes out only after a confirmed handshake, and its reply is not
			 // awaited.
			 sendOmsPmReporterNotificationSubscribeReq();
	     }
	 }
	 return cfm;
 }
 
 /**
  * Retry initiateServiceReq if it was not successful the first time. Will retry a maximum of MAX_NO_OF_RETRIES times.
  * @return
  */
 private synchronized boolean retryNegotiation() {
		 boolean negotiationSuccess = false;
		 MessageLog.trace(TRACEGROUP,this.getClass(),"In retryNegotiation()");
		 // First attempt runs at once; the loop then adds at most MAX_NO_OF_RETRIES more, each
		 // after a 5 second sleep, and stops at the first success.
		 negotiationSuccess = init();

		 // Example with every attempt failing: the first init, then one for each of i = 0 to 4,
		 // giving 6 init calls and 5 sleeps before false is returned.
		 for(int i = 0; !negotiationSuccess && (i < MAX_NO_OF_RETRIES); i++) {
			 try {  
				 // An interrupted sleep skips that iteration's init but still uses up one retry,
				 // because the i++ step runs anyway.
				 Thread.sleep(5000); //Wait 5 sec and try again....
				 negotiationSuccess = init();
			 }
			 catch(InterruptedException ie) {
				 //Ignore and loop again
			 }
		 }
		return negotiationSuccess;
 }
  
 /**
  * Registers the recovery handler
  * @param recoveryHandler
  */
 public void registerRecoveryHandler(PmReporterRecoveryHandler recoveryHandler) {      
	// serviceAdded calls this handler after resending attributes on a restart; passing null turns
	// recovery back into a log message.
	this.recoveryHandler = recoveryHandler; 
 }
  
 /**
  * Init service between PMPROXY and PMR
  * @return boolean
  */
 protected boolean sendOmsPmReporterInitiateServiceReq(){ 	 	          
	// Starts true and is set to false by every outcome except a confirm carrying
	// OMS_PMR_INIT_SERVICE_CFM.
	boolean cfm = true;
	int preferredPV = 0;

	// op is used without a null check; in this class the method is called only from init, after
	// the lookup returned a non-null process.
	OmsPmReporterInitiateServiceReq sig = new OmsPmReporterInitiateServiceReq(PV_FIRST,PV_SECOND,PV_THIRD);
    // The call waits up to RECEIVE_TIMEOUT for the confirm.
    Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
				    				op,
				                                sig,
				   			        OmsPmReporterInitiateServiceCfm.class,
				    				RECEIVE_TIMEOUT); 
	
	 // Four outcomes are handled: the expected confirm, an AttachSignal, some other signal, or
	 // null, and only the first can leave cfm true.
	 if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterInitiateServiceCfm) {
			 MessageLog.trace(TRACEGROUP,this.getClass()," sendOmsPmReporterInitiateServiceReq() confirmed, pv = : " +  ((OmsPmReporterInitiateServiceCfm) rspSig).getPreferredPV()); 

			 // The reporter's preferred PV is read only for the log; the version values sent are
			 // not adjusted to it.
			 preferredPV = ((OmsPmReporterInitiateServiceCfm) rspSig).getPreferredPV();	
			 
			 if(((OmsPmReporterInitiateServiceCfm) rspSig).getResult() != OMS_PMR_INIT_SERVICE_CFM) {
			    cfm = false;
			    MessageLog.trace(TRACEGROUP,this.getClass()," sendOmsPmReporterInitiateServiceReq(), received result = : " +  ((OmsPmReporterInitiateServiceCfm) rspSig).getResult() + " ,preferred PV = : " + preferredPV); 		    
			 }			 
		 } else if(rspSig instanceof AttachSignal){
			    cfm = false;
				MessageLog.trace(TRACEGROUP,this.getClass()," sendOmsPmReporterInitiateServiceReq(), receiver process terminated: " +  PMR_SERVICE_NAME); 
		 } else {
			 MessageLog.info(this.getClass()," sendOmsPmReporterInitiateServiceReq(), received rspSig:  " + rspSig.getClass());
			 cfm = false;
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," sendOmsPmReporterInitiateServiceReq(). No response signal, rspSig == null.");
		 cfm = false;
	 }

  return cfm;
 }

 /**
  *  Sends the subscription request 
  */
 private void sendOmsPmReporterNotificationSubscribeReq() {    
	OmsPmReporterNotificationSubscribeReq sig = new OmsPmReporterNotificationSubscribeReq();
	// The port's OSE process is named as sender of the subscription, instead of the process of the
	// calling thread.
	OseProcess senderPid = signalPort.getOseProcess(); 
	SignalHelper.sendWithSender(op,senderPid,sig);
 }
 
 /**
  * Sets the neUserName counter file meta data header
  * @param neUserName
  */
 public synchronized void setNeUserName(String neUserName) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"setNeUserName: " + neUserName); 
	 OmsPmReporterSetNEUserNameReq sig = new OmsPmReporterSetNEUserNameReq(neUserName);

     // No known process: one init attempt with no retries; on failure the method returns without
     // sending and without caching the value, so a later recovery resends the older value.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     // Blocks under the instance lock until the confirm, an AttachSignal or the timeout.
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                    	   			op,
								    					sig,
				                                        OmsPmReporterSetNEUserNameCfm.class,
				   	                          			RECEIVE_TIMEOUT);    
	 
     // A non-OK result, a terminated reporter, an unexpected signal and a missing reply are all
     // only logged; the method returns normally in every case.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterSetNEUserNameCfm) {
			 int result = ((OmsPmReporterSetNEUserNameCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," setNeUserName, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," setNeUserName(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," setNeUserName(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," setNeUserName(). No response signal, rspSig == null");
	 }
    // Cached even when the reporter rejected the value or did not answer, so sendRecoveryData
    // resends it after a restart.
    this.recoveryNeUserName  = neUserName;
 }
 
 /**
  * Sets the softwareVersion counter file meta data header
  * @param neSoftwareVersion
  */
 public synchronized void setNESoftwareVersion(String neSoftwareVersion) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"setNESoftwareVersion: " + neSoftwareVersion); 
	 OmsPmReporterSetNESwVersionReq sig = new OmsPmReporterSetNESwVersionReq(neSoftwareVersion);

     // Same lazy init as setNeUserName: a single attempt, and on failure the value is neither sent
     // nor cached.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                    	   			op,
								    					sig,
				                                        OmsPmReporterSetNESwVersionCfm.class,
				   	                        			RECEIVE_TIMEOUT);    
     // Outcomes are only logged here too, so callers cannot tell whether the version was accepted.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterSetNESwVersionCfm) {
			 int result = ((OmsPmReporterSetNESwVersionCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," setNeSoftwareVersion(), received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," setNeSoftwareVersion(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," setNeSoftwareVersion(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," setNeSoftwareVersion(). No response signal, rspSig == null");
	 }
     // Cached whatever the reply, for sendRecoveryData.
     this.recoveryNESoftwareVersion = neSoftwareVersion;
 }

 /**
  * Sets the max number of files that can be saved to the FV
  * @param maxNoOfPmFiles
  */
 public synchronized void setMaxNoOfFiles(int maxNoOfPmFiles) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"setMaxNoOfPmFiles: " + maxNoOfPmFiles); 
 	 OmsPmReporterSetMaxNoOfFilesReq sig = new OmsPmReporterSetMaxNoOfFilesReq(maxNoOfPmFiles);
 	
     // On a failed lazy init the earlier maximum stays in the cache and is what a restart resends.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                    	   			op,
								    					sig,
				                                        OmsPmReporterSetMaxNoOfFilesCfm.class,
				   	                        			RECEIVE_TIMEOUT);    
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterSetMaxNoOfFilesCfm) {
			 int result = ((OmsPmReporterSetMaxNoOfFilesCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," setMaxNoOfFiles, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," setMaxNoOfFiles(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," setMaxNoOfFiles(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," setMaxNoOfFiles(). No response signal, rspSig == null");
	 }
     // Stays 0 until this setter first gets past the op check.
     this.recoveryMaxNoOfFiles = maxNoOfPmFiles;
 }
 
 /**
  * Sets a generic prefix before each mib value reported to the FV
  * @param mibPrefix
  */
 public synchronized void setMibPrefix(String mibPrefix) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"setMibPrefix: " + mibPrefix); 
 	 OmsPmReporterSetMibPrefixReq sig = new OmsPmReporterSetMibPrefixReq(mibPrefix);
 	
     // Same one-shot lazy init; failure leaves the cached prefix unchanged.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                    	   			op,
								    					sig,
				                                        OmsPmReporterSetMibPrefixCfm.class,
				   	                        			RECEIVE_TIMEOUT);    
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterSetMibPrefixCfm) {
			 int result = ((OmsPmReporterSetMibPrefixCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," setMibPrefix, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," setMibPrefix(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," setMibPrefix(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," setMibPrefix(). No response signal, rspSig == null");
	 }
     // sendRecoveryData resends this one first of the five attributes.
     this.recoveryMibPrefix = mibPrefix;
 }
 
 /**
  * Sets the FV filePath
  * @param filePath
  */
 public synchronized void setFilePath(String filePath) {
	 MessageLog.trace(TRACEGROUP,this.getClass(),"setFilePath: " + filePath); 
 	 OmsPmReporterSetFilePathReq sig = new OmsPmReporterSetFilePathReq(filePath);
 	
     // Same one-shot lazy init; failure leaves the cached path unchanged.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                    	   			op,
								    					sig,
				                                        OmsPmReporterSetFilePathCfm.class,
				   	                        			RECEIVE_TIMEOUT);    
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterSetFilePathCfm) {
			 int result = ((OmsPmReporterSetFilePathCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," setFilePath, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," setFilePath(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," setFilePath(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," setFilePath(). No response signal, rspSig == null");
	 }
     // Cached whatever the confirm said, like the other four attributes.
     this.recoveryFilePath  = filePath;
 }
 
 /**
  * Update (register/deregister) counter names in a source.
  * @param req
  * @param sourceId
  * @param groupId
  * @param arrayIds
  * @param arrayCounterNames
  */
 public void updateCounterNames(int req, int sourceId, int groupId, int[] arrayIds, String[] arrayCounterNames) {
	 // arrayIds must not be null, since its length is read here. Both arrays must be the same
	 // length, because the chunk count comes from arrayIds and the closing size from
	 // arrayCounterNames.
	 MessageLog.trace(TRACEGROUP,this.getClass(),"updateCounterNames: length = " + arrayIds.length); 
	 // Buffers for full chunks, refilled in place and passed to every full-chunk send.
	 int[] drivingArrayIds = new int[CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];	
	 String[] drivingCounterNames = new String[CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
		
	 // Full chunks plus one: 450 entries give 450 / 200 + 1 = 3, so two full chunks and a closing
	 // pass; 400 entries also give 3, with an empty closing pass; 0 entries give 1 and nothing is
	 // sent.
	 int noOfSignals = arrayIds.length / CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL + 1;
		
	 // iterate through the nbr of signaling attempts except the last one
	 for(int currentSignal = 0; currentSignal < noOfSignals - 1; currentSignal++) {
		// set driving counters array for one registration signal (if maximum, otherwise mod)
		for(int currentDrivingCounter = 0;
		        currentDrivingCounter < CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL;
			currentDrivingCounter++) {
			// Full chunk k copies entries k*200 to k*200+199; for k = 1 that is indexes 200 to
			// 399.
			drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + currentSignal*
			                                                  CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
	        drivingCounterNames[currentDrivingCounter] = arrayCounterNames[currentDrivingCounter + currentSignal*
			                                                  CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
	    }
		
		// signalling
		if (req == REGISTER) {
		    // Each chunk is its own synchronized call with its own confirm. This method holds no
		    // lock between chunks, so calls from other threads may run between them.
		    sendOmsPmReporterRegisterCounterNamesReq(sourceId,groupId,drivingArrayIds,
		       	                                                drivingCounterNames);
		} else if (req == DEREGISTER) {
			sendOmsPmReporterDeregisterCounterNamesReq(sourceId,groupId,drivingArrayIds,
		        	                                                drivingCounterNames);
		}
	 }

	 // Just to close up
	 int startIndexDrivingArray = CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL*(noOfSignals-1);
     // Remainder after the full chunks: for 450 entries, 450 - 200*2 = 50 entries starting at
     // index 400; a multiple of 200 gives 0.
     int sizeDrivingArray = arrayCounterNames.length - (CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL*(noOfSignals-1));
	
	 // A zero remainder sends no closing signal, so a length that is an exact multiple of 200 ends
	 // with a full chunk.
	 if(sizeDrivingArray!=0) {
	    // Arrays sized exactly, so the closing signal carries only the remaining entries and none
	    // of the values left in the full-chunk buffers.
	    drivingArrayIds = new int[sizeDrivingArray];
	    drivingCounterNames = new String[sizeDrivingArray];
		// set driving counters array for one registration signal (closing segment)
		for(int currentDrivingCounter = 0;
		        currentDrivingCounter < sizeDrivingArray;
			currentDrivingCounter++) {
				drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + startIndexDrivingArray];
				drivingCounterNames[currentDrivingCounter] = arrayCounterNames[currentDrivingCounter + startIndexDrivingArray];
        }
			
		// signalling
		if (req == REGISTER) {
	        sendOmsPmReporterRegisterCounterNamesReq(sourceId,groupId,drivingArrayIds,
		            	                             drivingCounterNames);
		} else if (req == DEREGISTER) {
			sendOmsPmReporterDeregisterCounterNamesReq(sourceId,groupId,drivingArrayIds,
	        	                                       drivingCounterNames);
		}
	 }
 }
 
 /**
  * Sends register names to PMR
  * @param sourceId
  * @param groupId
  * @param arrayIds
  * @param arrayCounterNames
  */
  private synchronized void sendOmsPmReporterRegisterCounterNamesReq(int sourceId, int groupId, int[] arrayIds, String[] arrayCounterNames) {
	 OmsPmReporterRegisterCounterNamesReq sig = new OmsPmReporterRegisterCounterNamesReq(sourceId,groupId,arrayIds,arrayCounterNames);

     // Lazy init as in the setters; on failure only this chunk is dropped, and the update loop
     // goes on to the next chunk, which tries init again.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     // Nothing from this request is cached, so sendRecoveryData does not resend counter name
     // registrations.
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	   			op,
				    					sig,
				                        OmsPmReporterRegisterCounterNamesCfm.class,
				   	                    RECEIVE_TIMEOUT);    
     // Every outcome is only logged; the caller cannot tell whether the chunk was accepted.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterRegisterCounterNamesCfm) {
			 int result = ((OmsPmReporterRegisterCounterNamesCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," registerCounterNames, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," registerCounterNames(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," registerCounterNames(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," registerCounterNames(). No response signal, rspSig == null");
	 }
 }
 
 
 /**
  * Sends deregister names to PMR
  * @param sourceId
  * @param groupId
  * @param arrayIds
  * @param arrayCounterNames
  */
  private synchronized void sendOmsPmReporterDeregisterCounterNamesReq(int sourceId, int groupId, int[] arrayIds, String[] arrayCounterNames) { 
	 OmsPmReporterDeregisterCounterNamesReq sig = new OmsPmReporterDeregisterCounterNamesReq(sourceId, groupId, arrayIds, arrayCounterNames);

     // Same one-shot lazy init; on failure this deregistration chunk is dropped.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	                         op,                              
			                                        sig,
		                                            OmsPmReporterDeregisterCounterNamesCfm.class,
		   	                                        RECEIVE_TIMEOUT);    
     // Results are only logged, as in the register variant.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterDeregisterCounterNamesCfm) {
			 int result = ((OmsPmReporterDeregisterCounterNamesCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," deregisterCounterNames, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," deregisterCounterNames(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," deregisterCounterNames(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," deregisterCounterNames(). No response signal, rspSig == null");
	 }
  }
  
  /**
   * Update (register/deregister) LDNs in a source 
   * @param req
   * @param sourceId
   * @param groupId
   * @param arrayIds
   * @param arrayLdns
   */
  public void updateLdns(int req,int sourceId,int groupId, int[] arrayIds, String[] arrayLdns) {
  	// arrayIds must not be null and must be as long as arrayLdns, because the chunk count comes
  	// from one array and the closing size from the other.
  	MessageLog.trace(TRACEGROUP,this.getClass(),"updateLdns: length = " + arrayIds.length); 
 	 int[] drivingArrayIds = new int[CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];	
 	 String[] drivingarrayLDNs = new String[CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
 		
 	 // With a limit of 50, 120 LDNs give 120 / 50 + 1 = 3: full chunks at indexes 0 to 49 and 50
 	 // to 99, then a closing pass.
 	 int noOfSignals = arrayIds.length / CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL + 1;
 		
 	 // iterate through the nbr of signaling attempts except the last one
 	 for(int currentSignal = 0; currentSignal < noOfSignals - 1; currentSignal++) {
 		// set driving LDNs array for one registration signal (if maximum, otherwise mod)
 		for(int currentDrivingLdn = 0;
 		        currentDrivingLdn < CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL;
 			currentDrivingLdn++) {
 			drivingArrayIds[currentDrivingLdn] = arrayIds[currentDrivingLdn + currentSignal*
 			                                                  CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
 	        drivingarrayLDNs[currentDrivingLdn] = arrayLdns[currentDrivingLdn + currentSignal*
 			                                                  CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
 	    }
 		
 		// signalling
 		if (req == REGISTER) {
 		    sendOmsPmReporterRegisterLdnsReq(sourceId,groupId,drivingArrayIds,
 		       	                                                drivingarrayLDNs);
 		} else if (req == DEREGISTER) {
 			sendOmsPmReporterDeregisterLdnsReq(sourceId,groupId,drivingArrayIds,
 		        	                                                drivingarrayLDNs);
 		}
 	 }

 	 // Just to close up
 	 int startIndexDrivingArray = CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL*(noOfSignals-1);
     // For 120 LDNs: 120 - 50*2 = 20 entries starting at index 100; a multiple of 50 gives 0 and
     // no closing signal.
     int sizeDrivingArray = arrayLdns.length - (CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL*(noOfSignals-1));
 	
 	 // Zero-length input reaches here with a remainder of 0, so nothing is sent.
 	 if(sizeDrivingArray!=0) {
 	    drivingArrayIds = new int[sizeDrivingArray];
 	    drivingarrayLDNs = new String[sizeDrivingArray];
 		// set driving LDNs array for one registration signal (closing segment)
 		for(int currentDrivingCounter = 0;
 		        currentDrivingCounter < sizeDrivingArray;
 			currentDrivingCounter++) {
 				drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + startIndexDrivingArray];
 				drivingarrayLDNs[currentDrivingCounter] = arrayLdns[currentDrivingCounter + startIndexDrivingArray];
         }
 			
 		// signalling
 		if (req == REGISTER) {
 	        sendOmsPmReporterRegisterLdnsReq(sourceId,groupId,drivingArrayIds,
 		            	                             drivingarrayLDNs);
 		} else if (req == DEREGISTER) {
 			sendOmsPmReporterDeregisterLdnsReq(sourceId,groupId,drivingArrayIds,
 	        	                                       drivingarrayLDNs);
 		}
 	 }
  }

  /**
   * Sending Register PdfCounters signal to PMR
   * @param sourceId
   * @param groupId
   * @param typeInfo
   */
  public synchronized void sendOmsPmReporterRegisterPdfCountersReq(int sourceId,int groupId,PmReporterAdmin.PdfIndexInfo[] typeInfo){
     // Sent as one signal however long typeInfo is; no chunking happens here.
     OmsPmReporterRegisterPdfCountersReq sig =
            new OmsPmReporterRegisterPdfCountersReq(sourceId,groupId,typeInfo);

     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     // Waits RECEIVE_TIMEOUT under the instance lock; the result is only logged.
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	                op,
			                              sig,
		                                  OmsPmReporterRegisterPdfCountersCfm.class,
		   	                              RECEIVE_TIMEOUT);    
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterRegisterPdfCountersCfm) {
			 int result = ((OmsPmReporterRegisterPdfCountersCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," registerPdfCounters, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," registerPdfCounters(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," registerPdfCounters(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," registerPdfCounters(). No response signal, rspSig == null");
	 }
  }
  
  /**
   * Sending XMLstring to PMR
   * @param pmSourceId
   * @param xmlString
   */
  public synchronized void pushXML(int pmSourceId, String xmlString) {
     OmsPmReporterPushXMLInd sig = new OmsPmReporterPushXMLInd(pmSourceId,xmlString);

     // Lazy init as elsewhere; on failure the XML is dropped without any log entry from this
     // method.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
     
     // Sent without waiting for a reply, so unlike the other requests nothing about the outcome is
     // checked or logged.
     SignalHelper.send(op,sig);	
  }
  
  /**
   * Sending register LDN signal to PMR
   * @param sourceId
   * @param groupId
   * @param arrayIds
   * @param arrayLDNs
   */
  private synchronized void sendOmsPmReporterRegisterLdnsReq(int sourceId, int groupId, int[] arrayIds, String[] arrayLDNs) {
	 OmsPmReporterRegisterLdnsReq sig = new OmsPmReporterRegisterLdnsReq(sourceId, groupId, arrayIds, arrayLDNs);

     // One-shot lazy init; a failure drops only this LDN chunk.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	                           op,
				    					   sig,
				                                   OmsPmReporterRegisterLdnsCfm.class,
				   	                               RECEIVE_TIMEOUT);    
     // Outcomes are logged only; the update loop carries on regardless.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterRegisterLdnsCfm) {
			 int result = ((OmsPmReporterRegisterLdnsCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," registerLdns, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," registerLdns(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," registerLdns(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," registerLdns(). No response signal, rspSig == null");
	 }
  }
  
  /**
   * Sending Deregister LDN signal to PMR
   * @param sourceId
   * @param groupId
   * @param arrayIds
   * @param arrayLDNs
   */
  private synchronized void sendOmsPmReporterDeregisterLdnsReq(int sourceId, int groupId, int[] arrayIds, String[] arrayLDNs) {  
	 OmsPmReporterDeregisterLdnsReq sig = new OmsPmReporterDeregisterLdnsReq(sourceId, groupId, arrayIds, arrayLDNs);

     // One-shot lazy init; a failure drops only this LDN chunk.
     if(op == null) {
    	 boolean reinit = init();
    	 if(!reinit) {
    	    return;
    	  }
      }
    		 
     Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	                         op,
			                                     sig,
		                                             OmsPmReporterDeregisterLdnsCfm.class,
		   	                                     RECEIVE_TIMEOUT);    
     // Outcomes are logged only, as in the register variant.
     if(rspSig!=null) {
		 if(rspSig instanceof OmsPmReporterDeregisterLdnsCfm) {
			 int result = ((OmsPmReporterDeregisterLdnsCfm) rspSig).getResult();
			 if(result!=OMS_PMR_OK) {
				 MessageLog.trace(TRACEGROUP,this.getClass()," deregisterLdns, received result = : " +  result);
			 }
		 } else if(rspSig instanceof AttachSignal){
				MessageLog.trace(TRACEGROUP,this.getClass()," deregisterLdns(), receiver process terminated: " +  PMR_SERVICE_NAME);
		 } else {
			 MessageLog.info(this.getClass()," deregisterLdns(), received rspSig:  " + rspSig.getClass());
	   	 }
	 }
	 else {
 		 MessageLog.info(this.getClass()," deregisterLdns(). No response signal, rspSig == null");
	 }
  }
  
  /**
   * Update (register/deregister) LDNs in a source 
   * @param req
   * @param kpiid
   * @param sourceId
   * @param groupId
   * @param arrayIds
   * @param arrayLdns
   */
  public void updateLdns(int req,String kpiid,int sourceId,int groupId, int[] arrayIds, String[] arrayLdns) {
	// Same chunking and preconditions as the other updateLdns, but each chunk goes to the KPI
	// senders together with kpiid and waits KPI_RECEIVE_TIMEOUT.
	MessageLog.trace(TRACEGROUP,this.getClass(),"updateLdns: length = " + arrayIds.length); 
	 int[] drivingArrayIds = new int[CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];	
	 String[] drivingarrayLDNs = new String[CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
		
	 // For 120 LDNs this gives 3: two full chunks of 50 and a closing chunk of 20.
	 int noOfSignals = arrayIds.length / CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL + 1;
		
	 // iterate through the nbr of signaling attempts except the last one
	 for(int currentSignal = 0; currentSignal < noOfSignals - 1; currentSignal++) {
		// set driving LDNs array for one registration signal (if maximum, otherwise mod)
		for(int currentDrivingLdn = 0;
		        currentDrivingLdn < CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL;
			currentDrivingLdn++) {
			drivingArrayIds[currentDrivingLdn] = arrayIds[currentDrivingLdn + currentSignal*
			                                                  CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
	        drivingarrayLDNs[currentDrivingLdn] = arrayLdns[currentDrivingLdn + currentSignal*
			                                                  CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL];
	    }
		
		// signalling
		if (req == REGISTER) {
		    // The same kpiid goes into every chunk of this call.
		    sendPmKpiRegisterLdnsReq(kpiid,sourceId,groupId,drivingArrayIds,
		       	                                                drivingarrayLDNs);
		} else if (req == DEREGISTER) {
			sendPmKpiDeregisterLdnsReq(kpiid,sourceId,groupId,drivingArrayIds,
		        	                                                drivingarrayLDNs);
		}
	 }

	 // Just to close up
	 int startIndexDrivingArray = CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL*(noOfSignals-1);
    // The remainder is taken from arrayLdns while the chunk count came from arrayIds, so the two
    // arrays must have equal length.
    int sizeDrivingArray = arrayLdns.length - (CPP_MAX_NUMBER_OF_LDNS_IN_SIGNAL*(noOfSignals-1));
	
	 if(sizeDrivingArray!=0) {
	    drivingArrayIds = new int[sizeDrivingArray];
	    drivingarrayLDNs = new String[sizeDrivingArray];
		// set driving LDNs array for one registration signal (closing segment)
		for(int currentDrivingCounter = 0;
		        currentDrivingCounter < sizeDrivingArray;
			currentDrivingCounter++) {
				drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + startIndexDrivingArray];
				drivingarrayLDNs[currentDrivingCounter] = arrayLdns[currentDrivingCounter + startIndexDrivingArray];
        }
			
		// signalling
		if (req == REGISTER) {
	        sendPmKpiRegisterLdnsReq(kpiid,sourceId,groupId,drivingArrayIds,
		            	                             drivingarrayLDNs);
		} else if (req == DEREGISTER) {
			sendPmKpiDeregisterLdnsReq(kpiid,sourceId,groupId,drivingArrayIds,
	        	                                       drivingarrayLDNs);
		}
	 }
  }
  
  /**
   * Update (register/deregister) counter names in a source.
   * @param req
   * @param kpiid
   * @param sourceId
   * @param groupId
   * @param arrayIds
   * @param arrayCounterNames
   */
  public void updateCounterNames(int req,String kpiid, int sourceId, int groupId, int[] arrayIds, String[] arrayCounterNames) {
  	// Same chunking as the other updateCounterNames, routed to the KPI counter senders together
  	// with kpiid.
  	MessageLog.trace(TRACEGROUP,this.getClass(),"updateCounterNames: length = " + arrayIds.length); 
 	 int[] drivingArrayIds = new int[CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];	
 	 String[] drivingCounterNames = new String[CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
 		
 	 // For 450 counters this gives 3: two full chunks of 200 and a closing chunk of 50.
 	 int noOfSignals = arrayIds.length / CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL + 1;
 		
 	 // iterate through the nbr of signaling attempts except the last one
 	 for(int currentSignal = 0; currentSignal < noOfSignals - 1; currentSignal++) {
 		// set driving counters array for one registration signal (if maximum, otherwise mod)
 		for(int currentDrivingCounter = 0;
 		        currentDrivingCounter < CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL;
 			currentDrivingCounter++) {
 			drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + currentSignal*
 			                                                  CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
 	        drivingCounterNames[currentDrivingCounter] = arrayCounterNames[currentDrivingCounter + currentSignal*
 			                                                  CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL];
 	    }
 		
 		// signalling
 		if (req == REGISTER) {
 		    sendPmKpiRegisterCounterNamesReq(kpiid,sourceId,groupId,drivingArrayIds,
 		       	                                                drivingCounterNames);
 		} else if (req == DEREGISTER) {
 			sendPmKpiDeregisterCounterNamesReq(kpiid,sourceId,groupId,drivingArrayIds,
 		        	                                                drivingCounterNames);
 		}
 	 }

 	 // Just to close up
 	 int startIndexDrivingArray = CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL*(noOfSignals-1);
     // For 450 counters, 450 - 200*2 = 50 entries starting at index 400.
     int sizeDrivingArray = arrayCounterNames.length - (CPP_MAX_NUMBER_OF_COUNTERS_IN_SIGNAL*(noOfSignals-1));
 	
 	 if(sizeDrivingArray!=0) {
 	    drivingArrayIds = new int[sizeDrivingArray];
 	    drivingCounterNames = new String[sizeDrivingArray];
 		// set driving counters array for one registration signal (closing segment)
 		for(int currentDrivingCounter = 0;
 		        currentDrivingCounter < sizeDrivingArray;
 			currentDrivingCounter++) {
 				drivingArrayIds[currentDrivingCounter] = arrayIds[currentDrivingCounter + startIndexDrivingArray];
 				drivingCounterNames[currentDrivingCounter] = arrayCounterNames[currentDrivingCounter + startIndexDrivingArray];
         }
 			
 		// signalling
 		if (req == REGISTER) {
 	        sendPmKpiRegisterCounterNamesReq(kpiid,sourceId,groupId,drivingArrayIds,
 		            	                             drivingCounterNames);
 		} else if (req == DEREGISTER) {
 			sendPmKpiDeregisterCounterNamesReq(kpiid,sourceId,groupId,drivingArrayIds,
 	        	                                       drivingCounterNames);
 		}
 	 }
  }
  
  /**
   * Sending Deregister KpiLDN signal to PMR
   * 
   * @param <b>kpiName</b> PM KPI name
   * @param <b>srcId</b> Source id
   * @param <b>grpId</b> Group id
   * @param <b>arrayLdns</b> Array LNDs to associate
   * 
   */
  private synchronized void sendPmKpiDeregisterLdnsReq(String kpiName, int srcId, int grpId, int[] arrayIds, String[] arrayLDNs) {
	  // Each KPI sender builds its request first, then follows the same lazy init and reply
	  // handling as the non-KPI senders.
	  OmsPmKpiDeregisterLdnsReq sig = new OmsPmKpiDeregisterLdnsReq(kpiName, srcId, grpId, arrayIds, arrayLDNs);
         
      if(op == null) {
     	 boolean reinit = init();
     	 if(!reinit) {
     	    return;
     	  }
       }
     		 
      // Uses the longer KPI wait, and the instance lock is held for the whole of it.
      Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                      	                  op,
 			                                         sig,
 		                                             OmsPmKpiDeregisterLdnsCfm.class,
 		   	                                         KPI_RECEIVE_TIMEOUT);
      
      if(rspSig!=null) {
 		 if(rspSig instanceof OmsPmKpiDeregisterLdnsCfm) {
 			 int result = ((OmsPmKpiDeregisterLdnsCfm) rspSig).getResult();
 			 // Compared against PM_KPI_OK rather than OMS_PMR_OK.
 			 if(result!=PM_KPI_OK) {
 				 MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiDeregisterLdnsReq, received result = : " +  result);
 			 }
 		 } else if(rspSig instanceof AttachSignal){
 				MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiDeregisterLdnsReq(), receiver process terminated: " +  PMR_SERVICE_NAME);
 		 } else {
 			 MessageLog.info(this.getClass()," sendPmKpiDeregisterLdnsReq(), received rspSig:  " + rspSig.getClass());
 	   	 }
 	 }
 	 else {
		 // A missing reply is logged as an error here, whereas the non-KPI senders log it as info.
		 MessageLog.traceError(this.getClass()," sendPmKpiDeregisterLdnsReq(). No response signal, rspSig == null");
 	 }    
  }
  
  /**
   * Sending Register KpiLDN signal to PMR
   * 
   * @param <b>kpiName</b> PM KPI name
   * @param <b>srcId</b> Source id
   * @param <b>grpId</b> Group id
   * @param <b>arrayLdns</b> Array LNDs to associate
   * 
   */
  private synchronized void sendPmKpiRegisterLdnsReq(String kpiName, int srcId, int grpId, int[] arrayIds, String[] arrayLDNs) {
  	  // Registration counterpart of sendPmKpiDeregisterLdnsReq, with the same kpiid, source and
  	  // group arguments.
  	  OmsPmKpiRegisterLdnsReq sig = new OmsPmKpiRegisterLdnsReq(kpiName, srcId, grpId, arrayIds, arrayLDNs);
           
        if(op == null) {
       	 boolean reinit = init();
       	 if(!reinit) {
       	    return;
       	  }
         }
       		 
        // Blocks for up to KPI_RECEIVE_TIMEOUT, delaying any other synchronized call on this
        // instance.
        Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                        	                  op,
 			                                         sig,
 		                                             OmsPmKpiRegisterLdnsCfm.class,
 		   	                                         KPI_RECEIVE_TIMEOUT);
        
        if(rspSig!=null) {
 		 if(rspSig instanceof OmsPmKpiRegisterLdnsCfm) {
 			 int result = ((OmsPmKpiRegisterLdnsCfm) rspSig).getResult();
 			 if(result!=PM_KPI_OK) {
 				 MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiRegisterLdnsReq, received result = : " +  result);
 			 }
 		 } else if(rspSig instanceof AttachSignal){
 				MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiRegisterLdnsReq(), receiver process terminated: " +  PMR_SERVICE_NAME);
 		 } else {
 			 MessageLog.info(this.getClass()," sendPmKpiRegisterLdnsReq(), received rspSig:  " + rspSig.getClass());
 	   	 }
 	 }
 	 else {
		 // Logged as an error, like the other KPI senders.
		 MessageLog.traceError(this.getClass()," sendPmKpiRegisterLdnsReq(). No response signal, rspSig == null");
 	 }      
  }
  
  /**
   * Sending Deregister Kpi counter names signal to PMR
   * 
   * @param <b>kpiName</b> PM KPI name 
   * @param <b>srcId</b> Source id
   * @param <b>grpId</b> Group id
   * @param <b>arrayIds</b> 
   * @param <b>arrayCounterNames</b>
   * 
   */
  private synchronized void sendPmKpiDeregisterCounterNamesReq(String kpiName, int srcId, int grpId, int[] arrayIds, String[] arrayCounterNames) {
	  // Deregisters one chunk of counter names for the given KPI.
	  OmsPmKpiDeregisterCounterNamesReq sig = new OmsPmKpiDeregisterCounterNamesReq(kpiName, srcId, grpId, arrayIds, arrayCounterNames);
         
      if(op == null) {
     	 boolean reinit = init();
     	 if(!reinit) {
     	    return;
     	  }
       }
     		 
      // Long KPI wait under the instance lock, as in the LDN variants.
      Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                      	                  op,
 			                                         sig,
 		                                             OmsPmKpiDeregisterCounterNamesCfm.class,
 		   	                                         KPI_RECEIVE_TIMEOUT);
      
      if(rspSig!=null) {
 		 if(rspSig instanceof OmsPmKpiDeregisterCounterNamesCfm) {
 			 int result = ((OmsPmKpiDeregisterCounterNamesCfm) rspSig).getResult();
 			 if(result!=PM_KPI_OK) {
 				 MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiDeregisterCounterNamesReq, received result = : " +  result);
 			 }
 		 } else if(rspSig instanceof AttachSignal){
 				MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiDeregisterCounterNamesReq(), receiver process terminated: " +  PMR_SERVICE_NAME);
 		 } else {
 			 MessageLog.info(this.getClass()," sendPmKpiDeregisterCounterNamesReq(), received rspSig:  " + rspSig.getClass());
 	   	 }
 	 }
 	 else {
		 // Logged as an error; the calling update loop continues with its next chunk.
		 MessageLog.traceError(this.getClass()," sendPmKpiDeregisterCounterNamesReq(). No response signal, rspSig == null");
 	 }    
  }
  
  /**
   * Sending Register Kpi counter names signal to PMR
   * 
   * @param <b>kpiName</b> PM KPI name 
   * @param <b>srcId</b> Source id
   * @param <b>grpId</b> Group id
   * @param <b>arrayIds</b> 
   * @param <b>arrayCounterNames</b>
   * 
   */
  private synchronized void sendPmKpiRegisterCounterNamesReq(String kpiName, int srcId, int grpId, int[] arrayIds, String[] arrayCounterNames) {
	  // Registers one chunk of counter names for the given KPI.
	  OmsPmKpiRegisterCounterNamesReq sig = new OmsPmKpiRegisterCounterNamesReq(kpiName, srcId, grpId, arrayIds, arrayCounterNames);
         
      if(op == null) {
     	 boolean reinit = init();
     	 if(!reinit) {
     	    return;
     	  }
       }
     		 
      // Long KPI wait under the instance lock.
      Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(
                      	                  op,
 			                                         sig,
 		                                             OmsPmKpiRegisterCounterNamesCfm.class,
 		   	                                         KPI_RECEIVE_TIMEOUT);
      
      if(rspSig!=null) {
 		 if(rspSig instanceof OmsPmKpiRegisterCounterNamesCfm) {
 			 int result = ((OmsPmKpiRegisterCounterNamesCfm) rspSig).getResult();
 			 if(result!=PM_KPI_OK) {
 				 MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiRegisterCounterNamesReq, received result = : " +  result);
 			 }
 		 } else if(rspSig instanceof AttachSignal){
 				MessageLog.trace(TRACEGROUP,this.getClass()," sendPmKpiRegisterCounterNamesReq(), receiver process terminated: " +  PMR_SERVICE_NAME);
 		 } else {
 			 MessageLog.info(this.getClass()," sendPmKpiRegisterCounterNamesReq(), received rspSig:  " + rspSig.getClass());
 	   	 }
 	 }
 	 else {
		 // Logged as an error; nothing is retried and nothing is cached.
		 MessageLog.traceError(this.getClass()," sendPmKpiRegisterCounterNamesReq(). No response signal, rspSig == null");
 	 }    
  }
 
}
