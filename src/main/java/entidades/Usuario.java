/*
 * JPA entity keyed by id, holding a user name and password as strings.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Usuario {

	@Id
	public int id;
	public String nombreUsuario;
	public String contraseña;

}
