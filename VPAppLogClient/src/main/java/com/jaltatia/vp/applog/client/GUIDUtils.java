package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utilities to maintain GUID info
 */
public class GUIDUtils implements IAppLogClientConstants {
	
	/** variable name listing the zone ids */
	private static final String VPZONEIDS   = "__VPzoneids" ;

	/** variable name for EPM GUID for per application */
	private static final String VPEPMGUID   = "__VPepmguid" ;
	
	/** variable name to define an EPM, the zone id is appended to form the epm variable name */
	private static final String VPZONEEPM   = "__VPzoneepm__" ;
	
	/** variable indicating the applog path for a given EPM */
	private static final String VPAPPLOG_PATH   = "__VPapplog" ;
	
	/** variable indicating the appvars path in a given EPM */
	private static final String VPAPPVARS_PATH   = "__VPappvars" ;
	
	// Map of EPM GUID to its EPM data, filled from the global CAV
	private static Map <String, EPMData> GUIDMap =new HashMap<String , EPMData> ();

    
    /**
	 *  Get the GUIDMap status	
	 */
	public static  boolean isGUIDMapEmpty(){
		return  GUIDMap.isEmpty();
	}
	
    /**
	 *  Get the EPM IP list for given GUID
	 *  @param GUID
	 *  @return EPM IP address list
	 */
	public static synchronized ArrayList<String>   getEPMIPList (String GUID){
		if ( GUIDMap.get(GUID)!=null){
			return 	GUIDMap.get(GUID).getEplist();
		}else {
			return null;
		}
	}
	
    /**
	 *  Get the applog  for given GUID
	 *  @param GUID
	 *  @return EPM applog listeners
	 */
	public static synchronized List<String>  getEPMAppLogList (String GUID){
		EPMData epmdata = GUIDMap.get(GUID);
		if ( epmdata!=null){
			return epmdata.getAppLogURLs();
			
		}else {
			return new ArrayList<String>();
		}
	}

    /**
	 *  Get the EPMData object  for given GUID
	 *  @param GUID
	 *  @return EPMData object
	 */
	public static synchronized EPMData  getEPMData (String GUID){
		return GUIDMap.get(GUID);
	}
	
	/**
	 *  clear/remove EPM GUID from GUIDMap based on a given GUID
	 */
	public static synchronized void  clearGUIDMap (String GUID){		
		if (GUID != null  &&  !GUID.isEmpty() ) {
			if ( GUIDMap.get(GUID)!=null){
				GUIDMap.get(GUID).clear();
				GUIDMap.remove(GUID);
			}
		}
	}
	
	/**
	 *  get GUID value from GUIDMap based on a given IP
	 */	
	public static synchronized String getGUID(String ipAddress) {
		String GUID = "";

		if(isGUIDMapEmpty()){
			return GUID;
		}else{
			if(ipAddress!= null){
				for (Map.Entry<String, EPMData> entry : GUIDMap.entrySet()){
					if (entry.getKey()!= null && !entry.getKey().isEmpty() && entry.getValue()!=null) {
						if (ipAddress.contains("/axis2/services/VPAppLogService")) {
							try{
								URL url = new URL(ipAddress);
								ipAddress = url.getHost();//Note:this ipAddress will be a host name.
							} catch (Exception e) {
							}
						}
						
						if (entry.getValue().getEplist() != null && entry.getValue().getEplist().contains(ipAddress)) {
							GUID=entry.getKey();
							break;
						}								
					} 
				} //End foreach loop
			} //End if check for "ipAddress"
		} //End else()
		return GUID;
	}
	
    /**
	 *  Check the  GUID status based on a given IP
	 */
	public static boolean hasGUID( String ipAddress){
		String GUID=getGUID(ipAddress);
		if (GUID==null || GUID.isEmpty())
			return false;
		else
			return true;
	}
	
	/**
	 *  Update the GUIDMAP
	 */
	public static synchronized void updateGUIDMap(String GUID, EPMData epmData ){		
		GUIDMap.put(GUID, epmData);
	}
	
	/**
	 *  Update the EPM Data from global CAV 
	 */
	public static synchronized void updateEPMData( AppRuntimeVarsResponse appRuntimeVarsResponse ) {
		VPAppLogClientBase.debug( "Getting from global CAV and updating EPMData...", null);
		String zoneidstr ="";
		Map<String,String> epm= new HashMap<String,String>();
		String GUID="";
		String vpAppLogPath="";
		String vpAppVarsPath="";
        if(appRuntimeVarsResponse != null){
	        AppRuntimeVarsEntry[] entries = appRuntimeVarsResponse.getEntries();
			if(entries!=null){
				for(AppRuntimeVarsEntry entry : entries){
					if(entry.getName().equals(VPZONEIDS)) {
						zoneidstr = entry.getValue();
						VPAppLogClientBase.info("Found vpzoneid from global CAV: " + zoneidstr, null);
					} else if (entry.getName().startsWith(VPZONEEPM)) {
						if (entry.getValue() != null && !entry.getValue().isEmpty()) {
							epm.put(entry.getName(), entry.getValue());
							VPAppLogClientBase.info("Found vpzoneepm from global CAV, name: " + entry.getName() + 
									                  " value: " + entry.getValue(), null);
						}
					} else if(entry.getName().equals(VPEPMGUID)) {
						GUID = entry.getValue();
						if (GUID == null || GUID.isEmpty())
						{
							VPAppLogClientBase.error("Found Global CAV parameter name: " + VPEPMGUID + " but the NO " +
								        		"value is found",null);
						} else {
							VPAppLogClientBase.info("Found Global CAV parameter name: " + VPEPMGUID + " GUID value from global CAV: " + GUID, null);
						}
					}
					else if(entry.getName().equals(VPAPPLOG_PATH)) {
						vpAppLogPath = entry.getValue();
						VPAppLogClientBase.info("Found  __VPapplog value from global CAV: " + vpAppLogPath, null);
					}else if(entry.getName().equals(VPAPPVARS_PATH)) {
						vpAppVarsPath = entry.getValue();
						VPAppLogClientBase.info("Found  __VPappvars value from global CAV: " + vpAppVarsPath, null);
					}
				}
			}
		}

		if ( GUID != null && !GUID.isEmpty() && zoneidstr != null) {
			
			
			String[] zoneids = zoneidstr.split("[|]");
			
			if (zoneids != null && zoneids.length > 0){
				ArrayList<String> iplist = new ArrayList<String>();
				for( String id : zoneids) {
					if ( epm.get(VPZONEEPM + id)!= null){
						String ip[] = epm.get(VPZONEEPM +id).split("[|]");
						if (ip != null)
							iplist.addAll( Arrays.asList(ip));
					}
				}
				
				
				if(getEPMIPList (GUID) !=null ){
					clearGUIDMap (GUID);
				}
				
				updateGUIDMap (GUID, new EPMData(iplist, GUID,vpAppLogPath,vpAppVarsPath));
				
				
				VPAppLogClientBase.info("Updated GUIDMAP: " + getEPMData(GUID).toString(),null);
				iplist.clear();
				iplist = null;

			}										
		}
		epm.clear();
		epm = null;		
	}

	
	/**
	 * Class to hold EPM data info
	 * 
	 */
	public static class EPMData {
		ArrayList <String> eplist = new ArrayList<String>();
		String GUID="";
		String vpApplogPath="";
		String vpAppvarsPath ="";

		public EPMData(ArrayList <String> epIplist , String guid,String vpApplogPath, String vpAppvarsPath ) {
			if (eplist != null){
				eplist.addAll(epIplist);
			}else{
				eplist = epIplist;	
			}
		
			this.GUID = guid;
			this.vpApplogPath = vpApplogPath ;
			this.vpAppvarsPath = vpAppvarsPath;
		}
		 
		public ArrayList <String> getEplist(){ return eplist ; }
		
		public void setIplist(ArrayList <String> epIplist ){
			if (epIplist != null)
				eplist.addAll(epIplist);
		}
		public String getGUID()  { return GUID; }
		public void setGUID( String  GUID ){ this.GUID = GUID; }
		
		public String getVpApplogPath(){
			if (this.vpApplogPath != null && !this.vpApplogPath.isEmpty()) {
				return this.vpApplogPath;
			} else {
				return "/axis2/services/VPAppLogService";
			}
		}
		public void setVpApplogPath(String vpApplogPath){this.vpApplogPath = vpApplogPath;}
		
		public String getVpAppvarsPath(){
			if (this.vpAppvarsPath != null && !this.vpAppvarsPath.isEmpty()) {
				return this.vpAppvarsPath;
			} else {
				return "/axis2/services/VPAppVarsService";
			}
		}
		public void setVpAppvarsPath(String vpAppvarsPath){this.vpAppvarsPath = vpAppvarsPath;}
		
		public void clear(){
			if ( eplist != null )
				eplist.clear();
				eplist = null;
		}
		// Builds the list of applog URLs from the configured EPM addresses.
		public List<String> getAppLogURLs() {
			List<String> list = new ArrayList<String>();
			for(String ip:eplist) {
				list.add("https://" + ip + getVpApplogPath()); 
			}
			return list;
		}
		public String toString() {
			return " GUID: " +  this.GUID + 
					" EPM List: " +  this.eplist +
					" " + this.vpApplogPath +
					" " + this.vpAppvarsPath ;
		}

	}
	
	
}
