/*
 * JPA entity whose only persisted state is its int primary key idEmpresa.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Empresa {

	@Id
	public int idEmpresa;

}
