package cn.dornerix.android.e3577608.util;

import android.content.ContentValues;

import cn.dornerix.android.e3577608.model.CompanyInfo;
import cn.dornerix.android.e3577608.uc.InfoFavoriteList;
import cn.dornerix.android.e3577608.uc.ProductFavorite;
import cn.dornerix.android.e3577608.uc.ProductFavoriteList;
import cn.dornerix.ebdoor.w.uc.bean.User;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the answers of the app's servers. An answer is one root element holding <ReturnCode> and
 * named fields; a list comes as repeated <Item> elements, each holding its own fields.
 */
public class XmlUtil {
	private static Element parse(InputStream in) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
	}

	/**
	 * The text of the element's first child of that name, or null.
	 */
	private static String field(Element element, String name) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (name.equals(node.getNodeName())) {
				return node.getTextContent();
			}
		}
		return null;
	}

	private static int returnCode(Element root) {
		return Integer.parseInt(field(root, "ReturnCode").trim());
	}

	public static int XmlParserCheckMobileUnique(InputStream in) throws Exception {
		return returnCode(parse(in));
	}

	/**
	 * The login answer gives the user's PK id and type; the member and staff answers the user's
	 * fields.
	 */
	public static User XmlParserLoginUser(InputStream in) throws Exception {
		Element root = parse(in);
		User user = new User();
		user.setReturnCode(returnCode(root));
		user.setUserPKId(field(root, "UserPKId"));
		String userType = field(root, "UserType");
		if (userType != null) {
			user.setUserType(Integer.parseInt(userType.trim()));
		}
		user.setName(field(root, "Name"));
		user.setMobile(field(root, "Mobile"));
		user.setPhotoUri(field(root, "PhotoUri"));
		return user;
	}

	public static User XmlParserGetMember(InputStream in) throws Exception {
		return XmlParserLoginUser(in);
	}

	public static User XmlParserGetStaff(InputStream in) throws Exception {
		return XmlParserLoginUser(in);
	}

	public static InfoFavoriteList XmlParserInfoFavoriteList(InputStream in) throws Exception {
		return parseFavorites(new InfoFavoriteList(), in);
	}

	public static ProductFavoriteList XmlParserProductFavoriteList(InputStream in) throws Exception {
		return parseFavorites(new ProductFavoriteList(), in);
	}

	private static <T extends ProductFavoriteList> T parseFavorites(T list, InputStream in) throws Exception {
		Element root = parse(in);
		list.setReturnCode(returnCode(root));
		NodeList items = root.getElementsByTagName("Item");
		for (int i = 0; i < items.getLength(); i++) {
			ProductFavorite favorite = new ProductFavorite();
			favorite.setFavoritePKId(field((Element) items.item(i), "FavoritePKId"));
			favorite.setObjectId(field((Element) items.item(i), "ObjectId"));
			list.getFavorites().add(favorite);
		}
		return list;
	}

	/**
	 * The company info, with the newest app version; null when the server refuses it.
	 */
	public static CompanyInfo XmlParserCompanyInfo(InputStream in) throws Exception {
		Element root = parse(in);
		if (returnCode(root) != 0) {
			return null;
		}
		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.setMemberPKId(field(root, "MemberPKId"));
		companyInfo.setTel400(field(root, "Tel400"));
		companyInfo.setLinkTelphone(field(root, "LinkTelphone"));
		companyInfo.setLinkMobilePhone(field(root, "LinkMobilePhone"));
		companyInfo.setTencentWeibo(field(root, "TencentWeibo"));
		companyInfo.setSinaWeibo(field(root, "SinaWeibo"));
		companyInfo.setCompanyAdv(field(root, "CompanyAdv"));
		companyInfo.setCompanyAdd(field(root, "CompanyAdd"));
		companyInfo.setCompanyLocationLongitude(field(root, "LocationLongitude"));
		companyInfo.setCompanyLocationLatitude(field(root, "LocationLatitude"));
		companyInfo.setVersionCode(Integer.parseInt(field(root, "VersionCode").trim()));
		companyInfo.setVersionContent(field(root, "VersionContent"));
		return companyInfo;
	}

	/**
	 * The items of a list answer, each as its fields, which are named as the app's table columns.
	 */
	public static List<ContentValues> XmlParserItems(InputStream in) throws Exception {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		NodeList items = parse(in).getElementsByTagName("Item");
		for (int i = 0; i < items.getLength(); i++) {
			ContentValues values = new ContentValues();
			for (Node node = items.item(i).getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					values.put(node.getNodeName(), node.getTextContent());
				}
			}
			rows.add(values);
		}
		return rows;
	}
}
