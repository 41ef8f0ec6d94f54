/*
 * Web action for person records (UserInfo) and their optional login accounts. It handles listing
 * by organ, adding and editing with an optional photo upload, password reset, enabling or
 * disabling the account, deleting, showing details, and bulk import from a spreadsheet. The
 * userInfo and organ fields are filled through their setters before a handler runs. Each handler
 * then reads or replaces those fields, calls UserInfoService or UserService, adds an action
 * message and returns a result name. On import, importing opens the first sheet, create turns each
 * data row into a UserInfo, and all rows are saved together only once every row has parsed.
 */
package com.dalvelia.platform.organization.userinfo.action;

import com.dalvelia.code.enums.Nation;
import com.dalvelia.code.enums.Useable;
import com.dalvelia.common.lang.CollectionUtils;
import com.dalvelia.common.lang.LangUtils;
import com.dalvelia.common.lang.LogUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.dictionary.context.DictionaryContext;
import com.dalvelia.platform.dictionary.domain.DictionaryOption;
import com.dalvelia.platform.dictionary.spi.DictionaryService;
import com.dalvelia.platform.organization.core.OrganizationContext;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.post.domain.Post;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.standard.exception.StandardException;
import com.dalvelia.web.mvc.struts2.action.UploadBehaviorSupport;
import com.dalvelia.web.mvc.struts2.conversion.EnumConverter;
import com.dalvelia.web.upload.UploadBehavior;
import com.dalvelia.web.upload.UploadFile;

import ec.common.PageSortModel;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class UserInfoAction extends PlatformAction implements UploadBehaviorSupport {
	private static final long serialVersionUID = 8124705685307223301L;
	
	/**
	 * Serves as both input and output. Handlers read the bound values, and edit, detail and
	 * passwordReseting replace the field with the stored record loaded by its id.
	 */
	private UserInfo userInfo;
	
	/**
	 * The organ the user picked. When it is missing or has an empty id, handlers fall back to the
	 * current user's organ.
	 */
	private Organ organ;
	
	private UserInfoService userInfoService;
	
	private UserService userService;
	
	public String list(){
		if(organ == null){
			organ = new Organ();
		}
		
		// Without a chosen organ id, the current user's organ id is set as organId, so the list
		// defaults to the user's own organ.
		if(LangUtils.isEmpty(organ.getId())) {
			organ.setOrganId(getCurrentUser().getOrgan().getId());
		}
		
		// Carries the paging and sorting state read from the request for this list id, and is
		// passed with the filter to findList.
		PageSortModel model = new PageSortModel(getRequest(),
				getListId());
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		// The bound filter's organ is always overwritten with the organ resolved above, whatever
		// organ the request bound into userInfo.
		userInfo.setOrgan(organ);
		
		putToRequest("userList", userInfoService.findList(model, userInfo));
		return SUCCESS;
	}
	
	public String add() {
		//没有机构参数的时候，添加人员机构默认当前用户所属机构
		if(organ == null || LangUtils.isEmpty(organ.getId())) {
			organ = getCurrentOrgan();
		}else {
			// A given organ is replaced by the result of its load(), so the form shows the stored
			// organ rather than just the bound id.
			organ = organ.load();
		}
		// A fresh UserInfo drops any values bound from the request, leaving only the organ preset
		// for the form.
		userInfo = new UserInfo();
		userInfo.setOrgan(organ);
		return SUCCESS;
	}
	
	
	public String adding(){
		try {
			// Only the first uploaded file under the userInfo.photo field becomes the photo; any
			// others are ignored.
			List<UploadFile> uploadFiles = getUploadFiles("userInfo.photo");
			if(LangUtils.isNotEmpty(uploadFiles)){
				UploadFile uploadFile = uploadFiles.get(0);
				userInfo.setPhoto(getAttachment(uploadFile));
			}
			
			//岗位编号为空时不关联岗位
			Post selectedPost = userInfo.getPost();
			// A post bound from a form with an empty postId is cleared to null, so the record is
			// saved with no post rather than a post with no id.
			if(selectedPost != null) {
				if(StringUtils.isNotEmpty(selectedPost.getPostId())) {
					userInfo.setPost(selectedPost);
				}else {
					userInfo.setPost(null);
				}
			}
			
			// Both creator and modifier are the current user on a new record.
			userInfo.setCreatePerson(getCurrentUser());
			userInfo.setModifyPerson(getCurrentUser());
			
			
			// An organ missing or without an id falls back to the current user's organ, so a saved
			// record always carries an organ.
			if(userInfo.getOrgan() == null || LangUtils.isEmpty(userInfo.getOrgan().getId())) {
				userInfo.setOrgan(getCurrentUser().getOrgan());
			}
			
			// A StandardException from saving is logged, its message is shown, and INPUT returns
			// the user to the form. Success goes to the list result.
			userInfoService.saveUserInfoAndUser(userInfo);
		} catch (StandardException e) {
			LogUtils.error(e, log);
			addActionMessage(e.getMessage());
			return INPUT;
		}
		addActionMessage(getMessageConstant().getSaveSuccess());
		return "list";
	}
	//转向授予权限页面
	public String next_save(){
		return "roleAction_editRolesBefore";
	}
	
	public String edit() {
		// Called only for its side effect: it fills the organ field with the current user's organ
		// when none was given. The return value is ignored.
		getCurrentOrgan();
		// Needs userInfo bound with an id; the bound object is then replaced by the stored record.
		userInfo = userInfoService.get(userInfo.getUserInfoId());
		return SUCCESS;
	}
	
	public String editing(){
		List<UploadFile> uploadFiles = getUploadFiles("userInfo.photo");
		// The photo changes only when a new file is uploaded in this request.
		if(LangUtils.isNotEmpty(uploadFiles)){
			UploadFile uploadFile = uploadFiles.get(0);
			Attachment attachment = getAttachment(uploadFile);
			userInfo.setPhoto(attachment);
		}
		// Same post rule as in adding. Unlike adding, no organ fallback and no creator or modifier
		// is set here.
		Post selectedPost = userInfo.getPost();
		if(selectedPost != null) {
			if(StringUtils.isNotEmpty(selectedPost.getPostId())) {
				userInfo.setPost(selectedPost);
			}else {
				userInfo.setPost(null);
			}
		}
		try {
			userInfoService.updateUserInfoAndUser(userInfo);
		} catch (StandardException e) {
			LogUtils.error(e, log);
			addActionMessage(e.getMessage());
			return INPUT;
		}
		addActionMessage(getMessageConstant().getUpdateSuccess());
		return "list";
	}
	
	public String passwordReseting() {
		// The record is reloaded by id so the linked user account comes from storage, not from
		// request values.
		userInfo = userInfoService.get(userInfo.getUserInfoId());
		// A person without a linked user has no account to reset, so only a message is shown.
		if (userInfo.getUser() == null) {
			addActionMessage("没有为该人员开启用户账户");
		} else {
			userService.updateResetPassword(userInfo.getUser().getUserId());
			addActionMessage("密码重置成功");
		}
		return "list";
	}
	
	public String availing() {
		// Reads the linked account of the stored record; userInfo must be bound with an id.
		User user = userInfoService.get(userInfo.getUserInfoId()).getUser();
		if (user == null) {
			addActionMessage("没有为该人员开启用户账户");
		} else if (getCurrentUser().getUserId().equals(user.getUserId())) {
			addActionMessage("不能注销当前登录用户");
		} else {
			userService.updateAvail(user.getUserId());
			// The message is picked from the status read after updateAvail returns: ENABLE gives
			// the first text, any other status the second.
			addActionMessage((user.getStatus() == Useable.ENABLE ? " 注册" : " 注销")
					+ "成功！");
		}
		return "list";
	}
	
	
	
	/**
	 * 删除
	 */
	public String deleteing() {
		// A null userInfo does nothing and still returns list. A bound userInfo must carry an id,
		// because equals is called on it.
		if (userInfo != null) {
			// Matching against the current user's own person record stops a user from deleting
			// themselves.
			if(userInfo.getUserInfoId().equals(getCurrentUser().getUserInfo().getUserInfoId())){
				addActionMessage("不能删除自己");
			}else{
				
				userInfoService.delete(userInfo);
				addActionMessage("删除成功！");
			}
		}
		return "list";
	}
	
	public String detail(){
		userInfo = userInfoService.get(userInfo.getUserInfoId());
		return SUCCESS;
	}
	
	private Organ getCurrentOrgan() {
		// Stores the fallback into the field as well as returning it, so later getOrgan calls see
		// the same organ.
		if (organ == null || LangUtils.isEmpty(organ.getId())) {
			organ = getCurrentUser().getOrgan();
		}
		return organ;
	}
	
	private Attachment getAttachment(UploadFile uploadFile){
		// Wraps the upload and stamps it with the uploading user's id and organ id.
		Attachment attachment = new Attachment(uploadFile);
		attachment.setUserId(getCurrentUser().getUserId());
		attachment.setOrganId(getCurrentUser().getOrgan().getOrganId());
		return attachment;
	}



	// 上传拦截器把照片存入上传行为的文件存储（UploadFile.getStorageId()）
	public void setUploadBehavior(UploadBehavior uploadBehavior) {
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}


	public Organ getOrgan() {
		return organ;
	}


	public void setOrgan(Organ organ) {
		this.organ = organ;
	}


	public UserInfo getUserInfo() {
		return userInfo;
	}


	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}


	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}
	
	public String importUserInfo(){
		// Only shows the import form.
		return SUCCESS;
	}
	
	public String importing(){
		// Every path returns this same result, whether the import succeeded, failed or had no
		// file. With no file, no message is added.
		String action = "userinfo_import";
		List<UploadFile> files = getUploadFiles("file");
		if(CollectionUtils.isNotEmpty(files)){
			UploadFile file = files.get(0);
			
			try{
				List<UserInfo> userInfoList = new ArrayList<UserInfo>();
				// HSSFWorkbook reads the older binary .xls format; other formats fail here and are
				// reported through the catch below.
				HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file.getFile()));
				HSSFSheet sheet = workbook.getSheetAt(0);//只读取第一张表  
				Iterator<Row> rowIterator = sheet.rowIterator();
				DictionaryService dictionaryService = DictionaryContext.getInstance().getDictionaryService();
				EnumConverter enumConverter = new EnumConverter();
				while(rowIterator.hasNext()) {
			          Row row = rowIterator.next();
			          // Row numbers start at 0, so row 0 is taken as the header line and skipped.
			          if (row.getRowNum() <= 0) {
			        	  continue;
			          }
			          UserInfo userInfo = create(row, dictionaryService, enumConverter);
			          if (userInfo == null) {
			        	  break;
			          }
			          // Each imported record gets a new 32-character UUID as its id before the
			          // batch save.
			          userInfo.setUserInfoId(UUIDGenerator.generateUUID32());
			          userInfoList.add(userInfo);
				}
				// Reached only after every row has parsed. Any row that throws in create jumps to
				// the catch first, so saveBatch is never called and none of the file's rows are
				// passed to it.
				userInfoService.saveBatch(userInfoList);
				addActionMessage("导入成功");
			}catch(Exception e){
				e.printStackTrace();
				if(org.apache.commons.lang.StringUtils.isEmpty(e.getMessage())){//异常没有消息（如空指针）时，打印堆栈到页面
					addActionMessage(ExceptionUtils.getStackTrace(e));
				}else{
					// The message from create already names the row and column, so the user sees
					// which cell to correct.
					addActionMessage(e.getMessage());
				}
			}
		}
		return action;
	}
	
	/**
	 * Nested checks require columns 0, 1 and 6 to 10 in that order. The first one that is empty
	 * throws an IllegalArgumentException naming the row and column, and any other bad value throws
	 * the same way. Values looked up in the dictionary are stored as their option values, not the
	 * text typed in the sheet.
	 */
	private UserInfo create(Row row, DictionaryService dictionaryService, EnumConverter enumConverter) {
		// Turns the zero-based row index into the row number users see: getRowNum() 4 gives a
		// prefix for row 5.
		String rowLog = "第"+(row.getRowNum()+1)+"行 - ";
		
		UserInfo userinfo = new UserInfo();
		
		Cell organCell = row.getCell(0);//机构名称  必填
		if(organCell != null && StringUtils.isNotEmpty(this.getCellValue(organCell))){
			// The organ is looked up by its exact name text. An unknown name stops the import with
			// a message asking for the organ to be entered first.
			Organ organ = OrganizationContext.getInstance()
					.getOrganService().getByName(this
					.getCellValue(organCell));
			if (organ == null) {
				throw new IllegalArgumentException(rowLog + "第一列(机构名称)【"+this.getCellValue(organCell)+"】不存在，请先录入该单位数据 <br/>");
			}
			
			userinfo.setOrgan(organ);
			// The department comes from the found organ, not from the sheet.
			userinfo.setDepartment(organ.getDepartment());
			
			Cell nameCell = row.getCell(1);//姓名 必填
			if(nameCell != null && StringUtils.isNotEmpty(this.getCellValue(nameCell))){
				userinfo.setName(this.getCellValue(nameCell));
				userinfo.setCreatePerson(getCurrentUser());
				userinfo.setModifyPerson(getCurrentUser());
				
				Cell englishNameCell = row.getCell(2);//英文名
				if(englishNameCell != null && StringUtils.isNotEmpty(this.getCellValue(englishNameCell))){
					userinfo.setEnglishName(this.getCellValue(englishNameCell));
				}
				
				Cell identityCardCell = row.getCell(3);//身份证
				if(identityCardCell != null && StringUtils.isNotEmpty(this.getCellValue(identityCardCell))){
					userinfo.setIdentityCard(this.getCellValue(identityCardCell));
				}
				
				Cell empCodeCell = row.getCell(4);//人员编码
				if(empCodeCell != null && StringUtils.isNotEmpty(this.getCellValue(empCodeCell))){
					userinfo.setEmpCode(this.getCellValue(empCodeCell));
				}
				
				Cell dutyCell = row.getCell(5);//职务
				if(dutyCell != null && StringUtils.isNotEmpty(this.getCellValue(dutyCell))){
					userinfo.setDuty(this.getCellValue(dutyCell));
				}
				
				Cell nationCell = row.getCell(6);//民族 必填
				if(nationCell != null && StringUtils.isNotEmpty(this.getCellValue(nationCell))){
					// Nation text is trimmed, then looked up in the person dictionary group under
					// nation. The same lookup is used for polity, learning level, degree and sex,
					// and degree is the only one not trimmed.
					DictionaryOption dictionaryOption = dictionaryService.getOption("person", "nation", this.getCellValue(nationCell).trim());
					if(dictionaryOption == null){
						throw new IllegalArgumentException(rowLog + "没有找到对应的民族：" + this.getCellValue(nationCell) + " ，请确认输入是否正确");
					}
					
					//根据枚举名找到对应的枚举值
					Nation nationEnum = LangUtils.toEnum(Nation.class, dictionaryOption.getOptionValue());
					userinfo.setNation(nationEnum);
					
					Cell politicalCell = row.getCell(7);//政治面貌 必填
					if(politicalCell != null && StringUtils.isNotEmpty(this.getCellValue(politicalCell))){
						String polity = this.getCellValue(politicalCell).trim();
						DictionaryOption dictionaryOption2 = dictionaryService.getOption("person", "polity", polity);
						if(dictionaryOption2 == null){
							throw new IllegalArgumentException(rowLog + "没有找到对应的政治面貌：" + polity + " ，请确认输入是否正确");
						}
						// Concatenating with an empty string turns the option value into the
						// String that setPolity takes.
						userinfo.setPolity(dictionaryOption2.getOptionValue()+"");
						
						Cell cultureCell = row.getCell(8);//学历 必填
						if(cultureCell != null && StringUtils.isNotEmpty(this.getCellValue(cultureCell))){
							String learningLevel = this.getCellValue(cultureCell).trim();
							DictionaryOption dictionaryOption3 = dictionaryService.getOption("person", "learning_level", learningLevel);
							if(dictionaryOption3 == null){
								throw new IllegalArgumentException(rowLog + "没有找到对应的学历：" + learningLevel + " ，请确认输入是否正确");
							}
							userinfo.setLearningLevel(dictionaryOption3.getOptionValue());
							
							Cell degreeCell = row.getCell(9);//学位 必填
							if(degreeCell != null && StringUtils.isNotEmpty(this.getCellValue(degreeCell))){
								String degree = this.getCellValue(degreeCell);
								DictionaryOption dictionaryOption4 = dictionaryService.getOption("person", "degree", degree);
								if(dictionaryOption4 == null){
									throw new IllegalArgumentException(rowLog + "没有找到对应的学位：" + degree + " ，请确认输入是否正确");
								}
								userinfo.setDegree(dictionaryOption4.getOptionValue());
								
								Cell sexCell = row.getCell(10);//性别 必填
								if(sexCell != null && StringUtils.isNotEmpty(this.getCellValue(sexCell))){
									String sex = this.getCellValue(sexCell);// 性别
									DictionaryOption dictionaryOption5 = dictionaryService.getOption("person", "sex", this.getCellValue(sexCell).trim());
									if(dictionaryOption5 == null){
										throw new IllegalArgumentException(rowLog + "没有找到对应的性别：" + sex + " ，请确认输入是否正确");
									}
									userinfo.setSex(dictionaryOption5.getOptionValue().toString());
									
									Cell birthDateCell = row.getCell(11);//出生日期
									// A present date cell is read with getDateCellValue. POI
									// throws when the cell holds text, and that is reported here
									// as a format error with the expected pattern.
									if(birthDateCell != null){
										try{
											userinfo.setBirthDate(birthDateCell.getDateCellValue());
										}catch(Exception e){
											throw new IllegalArgumentException(rowLog + "第十二列(出生日期)日期格式不正确，格式：2010-1-1");
										}
									}
									
									Cell buildCreatedProvinceCell = row.getCell(12);//籍贯
									if(buildCreatedProvinceCell != null && StringUtils.isNotEmpty(this.getCellValue(buildCreatedProvinceCell))){
										userinfo.setNativePlace(this.getCellValue(buildCreatedProvinceCell));
									}
									
									Cell majorSubjectCell = row.getCell(13);//专业
									if(majorSubjectCell != null && StringUtils.isNotEmpty(this.getCellValue(majorSubjectCell))){
										userinfo.setSpecialty(this.getCellValue(majorSubjectCell));
									}
									
									Cell phoneCell = row.getCell(14);//电话
									if(phoneCell != null && StringUtils.isNotEmpty(this.getCellValue(phoneCell))){
										userinfo.setPhone(this.getCellValue(phoneCell));
									}
									
									Cell cellPhoneCell = row.getCell(15);//移动电话
									if(cellPhoneCell != null && StringUtils.isNotEmpty(this.getCellValue(cellPhoneCell))){
										userinfo.setMobile(this.getCellValue(cellPhoneCell));
									}
									
									Cell faxCell = row.getCell(16);//传真
									if(faxCell != null && StringUtils.isNotEmpty(this.getCellValue(faxCell))){
										userinfo.setFax(this.getCellValue(faxCell));
									}
									
									Cell emailCell = row.getCell(17);//EMAIL
									if(emailCell != null && StringUtils.isNotEmpty(this.getCellValue(emailCell))){
										userinfo.setEmail(this.getCellValue(emailCell));
									}
									
									Cell workBeginCell = row.getCell(18);//入机构时间
									// Same date handling as the birth date column, for the join
									// date in column 19.
									if(workBeginCell != null){
										try{
											userinfo.setJoinOrganDate(workBeginCell.getDateCellValue());
										}catch(Exception e){
											throw new IllegalArgumentException(rowLog + "第十九列(入机构事件)日期格式不正确，格式：2010-1-1");
										}
									}
									
									Cell msnCell = row.getCell(19);//MSN
									if(msnCell != null && StringUtils.isNotEmpty(this.getCellValue(msnCell))){
										userinfo.setMsn(this.getCellValue(msnCell));
									}
									
									Cell qqCell = row.getCell(20);//qq号
									if(qqCell != null && StringUtils.isNotEmpty(this.getCellValue(qqCell))){
										userinfo.setQq(this.getCellValue(qqCell));
									}
									
									Cell orderNoCell = row.getCell(21);//排序
									if(orderNoCell != null && StringUtils.isNotEmpty(this.getCellValue(orderNoCell))){
										try{
											// getCellValue returns numbers as whole digits, so a
											// cell holding 3.0 reads as "3" and parses to 3. Text
											// that is not a number, such as "abc", falls back to
											// order 1.
											userinfo.setOrderNo(Integer.parseInt(this.getCellValue(orderNoCell)));
										}catch(Exception e){
											userinfo.setOrderNo(1);
										}
									}
									
									Cell nowAddressCell = row.getCell(22);//现居地址
									if(nowAddressCell != null && StringUtils.isNotEmpty(this.getCellValue(nowAddressCell))){
										userinfo.setNowAddress(this.getCellValue(nowAddressCell));
									}
									
									Cell placeOfBirthCell = row.getCell(23);//出生地点
									if(placeOfBirthCell != null && StringUtils.isNotEmpty(this.getCellValue(placeOfBirthCell))){
										userinfo.setBirthPlace(this.getCellValue(placeOfBirthCell));
									}
									
									Cell permanentAddressCell = row.getCell(24);//家庭住址
									if(permanentAddressCell != null && StringUtils.isNotEmpty(this.getCellValue(permanentAddressCell))){
										userinfo.setHomeAddress(this.getCellValue(permanentAddressCell));
									}
									
									Cell remarkCell = row.getCell(25);//备注
									if(remarkCell != null && StringUtils.isNotEmpty(this.getCellValue(remarkCell))){
										userinfo.setRemark(this.getCellValue(remarkCell));
									}
									
									return userinfo;
								}else{
									throw new IllegalArgumentException(rowLog + "第十一列(性别)必须填写");
								}
							}else{
								throw new IllegalArgumentException(rowLog + "第十列(学位)必须填写");
							}
						}else{
							throw new IllegalArgumentException(rowLog + "第九列(学历)必须填写");
						}
					}else{
						throw new IllegalArgumentException(rowLog + "第八列(政治面貌)必须填写");
					}
				}else{
					throw new IllegalArgumentException(rowLog + "第七列(民族)必须填写");
				}
			}else{
				throw new IllegalArgumentException(rowLog + "第二列(名称)必须填写");
			}
		}else{
			throw new IllegalArgumentException(rowLog + "第一列(机构名称)必须填写");
		}
	}
	
	private String getCellValue(Cell cell){
		try{
			// Text cells return their string. For a numeric cell POI throws here, and the catch
			// reads the number instead.
			return cell.getRichStringCellValue().toString();
		}catch( Exception e){
			// The numeric value is truncated to a long, so 1234.0 gives "1234" and 2.5 gives "2".
			// This lets ID numbers, codes and phone numbers typed as numbers come through without
			// a decimal part.
			return (long)cell.getNumericCellValue()+"";
		}
	}
}
