/*
 * Declares an empty public class with no fields or methods.
 */
package rt.sngschool.service.serviceutil;

public class ImageUploadService {

}
